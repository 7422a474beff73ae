/*
 * Draws one of two composable bodies, picked by which constructor built the instance. Case 0 wraps
 * FeedbackSurfaceContent in a medium-shaped surface through feedbackSurface, handing on the dialog
 * state, scope, text, dismiss callback and submitted state. Case 1 draws a TextButton whose click
 * handler is a PetCareActionLambda kept across recompositions with remember. The object-typed
 * fields hold different types in each case, so invoke casts them to match.
 */
package app.feedback;

import android.content.Context;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.fairs.ui.CalendarButtonLabels;
import app.inventory.PetCareActionLambda;

public final class FeedbackComposable implements Function2 {
    /**
     * 0 comes from the dialog constructor and 1 from the button constructor; invoke treats any
     * value other than 0 as the button case.
     */
    public final int caseIndex;

    public final MutableState dialogState;

    public final CoroutineScope scope;

    /**
     * A String in case 0 and a Context in case 1.
     */
    public final Object feedbackText;

    /**
     * A Function0 in case 0 and a MutableState in case 1.
     */
    public final Object onDismiss;

    public final MutableState submitted;

    public FeedbackComposable(MutableState dialogState, CoroutineScope scope, String text, Function0 onDismiss, MutableState submitted) {
        this.caseIndex = 0;
        this.dialogState = dialogState;
        this.scope = scope;
        this.feedbackText = text;
        this.onDismiss = onDismiss;
        this.submitted = submitted;
    }

    /**
     * The argument order differs from the other constructor: the Context lands in feedbackText and
     * the MutableState given as onDismiss is stored in onDismiss.
     */
    public FeedbackComposable(CoroutineScope scope, Context context, MutableState dialogState, MutableState submitted, MutableState onDismiss) {
        this.caseIndex = 1;
        this.scope = scope;
        this.feedbackText = context;
        this.dialogState = dialogState;
        this.submitted = submitted;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) value;
                    int intValue = ((Number) changed).intValue();
                    // When the low two bits of changed are 2 and the composer may skip, the
                    // previous output is reused and nothing is drawn again.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace start and trace end are each guarded by the same check, so they
                        // stay paired.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-237569801, intValue, -1, "fair.quest.fairquest.screens.FeedbackDialog.<anonymous> (FeedbackDialog.kt:23)");
                        }
                        CornerBasedShape mediumShape = MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getMedium();
                        // 8 dp of tonal elevation, passed as a raw float.
                        float tonalElevation = 8.0F;
                        String text = (String) feedbackText;
                        Function0 dismiss = (Function0) onDismiss;
                        MutableState submittedState = submitted;
                        MutableState dialogStateValue = dialogState;
                        CoroutineScope scopeValue = scope;
                        // The content is wrapped as a tracked composable lambda, so it takes part
                        // in recomposition under its own key.
                        FeedbackDialogKt.feedbackSurface(mediumShape, tonalElevation,
                                (Function2) ComposableLambdaKt.composableLambda(composer, -1362575300, true,
                                        new FeedbackSurfaceContent(dialogStateValue, scopeValue, text, dismiss, submittedState)),
                                composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) value;
                    int intValue = ((Number) changed).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-315169297, intValue, -1, "fair.quest.fairquest.ui.calendar.CalendarScreen.<anonymous>.<anonymous>.<anonymous> (CalendarScreen.kt:220)");
                        }
                        // This group brackets the remember step and must close at
                        // endReplaceableGroup before the button is drawn, which keeps slot
                        // positions consistent between compositions.
                        composer.startReplaceableGroup(1016223497);
                        // Only the identities of the scope and the Context are keys; a new
                        // MutableState object on its own does not rebuild the handler.
                        boolean changedFlag = composer.changedInstance(scope) | composer.changedInstance((Context) feedbackText);
                        Object cached = composer.rememberedValue();
                        // Empty marks a first composition, when nothing is cached yet.
                        if (changedFlag || cached == Composer.Companion.getEmpty()) {

                            Context context = (Context) feedbackText;
                            MutableState dialogStateValue = dialogState;
                            CoroutineScope scopeValue = scope;
                            MutableState submittedValue = submitted;
                            MutableState dismissState = (MutableState) onDismiss;
                            PetCareActionLambda action = new PetCareActionLambda(scopeValue, context, dialogStateValue, submittedValue, dismissState);
                            composer.updateRememberedValue(action);
                            cached = action;
                        }
                        Function0 onClick = (Function0) cached;
                        composer.endReplaceableGroup();
                        // The nulls leave TextButton's optional parameters unset; the label comes
                        // from the shared CalendarButtonLabels content.
                        ButtonKt.TextButton(onClick, null, false,
                                null, null, null, null, null,
                                null, CalendarButtonLabels.textButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
