/*
 * Holds composable lambdas as static fields, so each is built once when the class loads and every
 * screen reuses the same instance.
 */
package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import app.screens.FairListItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableSingletons {
    /**
     * Each wrapper pairs a fixed integer key with a lambda body from ComposableLambdas or
     * MenuButtonLambdas, and the false argument creates it untracked.
     */
    public static final ComposableLambda searchPlaceholder = ComposableLambdaKt.composableLambdaInstance(738988907, false, ComposableLambdas.SEARCH_PLACEHOLDER);
    public static final ComposableLambda cancelButton = ComposableLambdaKt.composableLambdaInstance(-1510587708, false, MenuButtonLambdas.CANCEL_BUTTON);
    public static final ComposableLambda searchButton = ComposableLambdaKt.composableLambdaInstance(2024858427, false, MenuButtonLambdas.SEARCH_BUTTON);

    /** The home screen's arena dialog dismiss label (its compiled button, app.fairs.ui.DropdownContent kind 2, takes it as content). */
    public static final Function3<RowScope, Composer, Integer, Unit> buttonLabel = FairListItems.arenaDismissContent;
}
