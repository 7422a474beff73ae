package app.compose.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared preview lambdas. The boolean false marks each one as untracked, so Compose does not
 * follow its captured changes.
 */
public abstract class PreviewComposables {
    public static final ComposableLambda composablePreviewCard = ComposableLambdaKt.composableLambdaInstance(470105226, false, GrievanceButtonContent.CLOSE_BUTTON);
    public static final ComposableLambda composablePreviewList = ComposableLambdaKt.composableLambdaInstance(-344625391, false, ComposableLambdas.PREVIEW_LIST_CONTENT);
}
