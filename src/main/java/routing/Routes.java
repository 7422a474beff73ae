package routing;

/** A route built from its prefix and an id, e.g. "fair_detail/" and 7 give "fair_detail/7". */
public final class Routes {
    private Routes() {
    }

    public static String concat(int id, String prefix) {
        return prefix + id;
    }
}
