package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import app.screens.FairListItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Lambdas created once at class load and shared; each integer is the Compose group key, so
 * changing one alters group identity.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda composableHeader = ComposableLambdaKt.composableLambdaInstance(738988907, false, ComposableLambdas.HEADER_CONTENT);
    public static final ComposableLambda composableFooter = ComposableLambdaKt.composableLambdaInstance(-1510587708, false, GrievanceButtonContent.CANCEL_BUTTON);
    public static final ComposableLambda composableEmptyState = ComposableLambdaKt.composableLambdaInstance(2024858427, false, GrievanceButtonContent.SEARCH_BUTTON);

    /** The home screen's arena dialog dismiss label (its compiled button, app.fairs.ui.DropdownContent kind 2, takes it as content). */
    public static final Function3<RowScope, Composer, Integer, Unit> buttonLabel = FairListItems.arenaDismissContent;
}
