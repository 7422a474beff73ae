package helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter checks that compiled composable lambdas run first: both receivers must be non-null
 * (named in the error), and the changed flags come back as an int.
 */
public final class ComposableParams {
    private ComposableParams() {
    }

    public static int changed(Number changed, Object first, String firstName, Object second, String secondName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        return changed.intValue();
    }
}
