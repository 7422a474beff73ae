package builders;

/** The text in [start] followed by [middle] and [end]. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder start, String middle, String end) {
        return start.append(middle).append(end).toString();
    }
}
