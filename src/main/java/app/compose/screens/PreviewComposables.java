/*
 * Keeps two composable lambdas and a dismiss label as static fields, so each is created once and
 * shared.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class PreviewComposables {
    /**
     * Each pairs a fixed integer key with a body from MenuButtonLambdas or ComposableLambdas, and
     * false makes it untracked.
     */
    public static final ComposableLambda closeButton = ComposableLambdaKt.composableLambdaInstance(470105226, false, MenuButtonLambdas.CLOSE_BUTTON);
    public static final ComposableLambda forecastTitle = ComposableLambdaKt.composableLambdaInstance(-344625391, false, ComposableLambdas.FORECAST_TITLE);

    /** The forecast dialog's button label (its compiled button, app.fairs.ui.DropdownContent kind 1, takes it as content). */
    public static final Function3<RowScope, Composer, Integer, Unit> dismissLabel = ComposableLambdas.DISMISS_LABEL;
}
