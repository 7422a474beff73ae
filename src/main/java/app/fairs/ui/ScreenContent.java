/*
 * Supplies composable screen bodies for several activities and the calendar screen from one class.
 * invoke switches on kind, casts owner to the type that branch needs, and either emits the content
 * directly or wraps a body in a composable lambda under ThemedContent. Each branch skips its work
 * when the change flags allow it, and brackets that work with trace events only while tracing is
 * on. Remembered click actions live in replaceable groups so they survive recomposition.
 */
package app.fairs.ui;

import app.compose.screens.TopMenuBarKt;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fair.quest.fairquest.login.LoginActivity;
import fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity;
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity;
import fair.quest.fairquest.profile_character.ProfileImageSelectionActivity;

import app.profile.ProfileImageSelectionScreenKt;

import app.inventory.ScreenActionLambda;

import checkin.CheckInResultsScreenLambda;

import app.theme.ThemedContent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Renders one of several screen bodies, chosen by kind. The owner must have the type that kind
 * casts it to: kind 0 expects a NavController, 1 a LoginActivity, 2 a
 * ProfileImageSelectionActivity, 3 a CheckInHistoryActivity, and any other kind a
 * CheckInResultsActivity. A mismatch throws ClassCastException.
 */
public final class ScreenContent implements Function2 {
    /**
     * Fixed at construction; it picks the branch of invoke for the whole life of the instance.
     */
    public final int kind;
    /**
     * Held as Object and cast on every invoke, so a wrong type surfaces only when composed, not
     * when constructed.
     */
    public final Object owner;

    public ScreenContent(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the change flags are exactly 2
                // and the composer may skip. Flags of 0 or 3 always run it.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(699059659, intValue, -1, "fair.quest.fairquest.ui.calendar.CalendarScreen.<anonymous> (CalendarScreen.kt:82)");
                    }
                    // The remembered value is read and updated between this start and the matching
                    // end, so the slot lines up on each composition.
                    composer.startReplaceableGroup(-2054376921);
                    // The two remembered actions are rebuilt whenever a different NavController instance
                    // arrives. Otherwise they would keep calling the old one.
                    boolean changedInstance = composer.changedInstance((NavController) this.owner);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Index 0 makes NavigateAction go to home. Index 1 below goes to profile.
                        rememberedValue = new NavigateAction((NavController) this.owner, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 composableFunction0 = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    // A second group with its own key keeps this remembered action in a slot
                    // separate from the first.
                    composer.startReplaceableGroup(-2054374806);
                    boolean changedInstance2 = composer.changedInstance((NavController) this.owner);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new NavigateAction((NavController) this.owner, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    composer.endReplaceableGroup();
                    // The menu bar receives calendar as its route name, the home action as its
                    // second argument and the profile action as its fourth.
                    TopMenuBarKt.TopMenuBar("calendar", composableFunction0, null, (Function0) rememberedValue2, null, null, null, null, composer, 6, 244);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch returns Unit whether it drew or skipped.
                return Unit.INSTANCE;
            case 1:
                // The login branch delegates entirely to LoginActivity.LoginScreenUI, passing the
                // composer and flags of 0.
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-68566343, intValue2, -1, "fair.quest.fairquest.login.LoginActivity.onCreate.<anonymous> (LoginActivity.kt:38)");
                    }
                    ((LoginActivity) this.owner).LoginScreenUI(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-789636732, intValue3, -1, "fair.quest.fairquest.profile_character.ProfileImageSelectionActivity.onCreate.<anonymous> (ProfileImageSelectionScreen.kt:24)");
                    }
                    composer3.startReplaceableGroup(537929182);
                    // Here the key uses changed, which compares by equals, unlike the identity
                    // check of changedInstance in kind 0. The ScreenActionLambda built with 4 is
                    // rebuilt on first composition or when the activity differs.
                    boolean changed = composer3.changed((ProfileImageSelectionActivity) this.owner);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ScreenActionLambda((ProfileImageSelectionActivity) this.owner, 4);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    composer3.endReplaceableGroup();
                    // The remembered lambda is passed as a Function1, so the screen calls it with
                    // one argument.
                    ProfileImageSelectionScreenKt.ProfileImageSelectionScreen((Function1) rememberedValue3, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(121300502, intValue4, -1, "fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryActivity.onCreate.<anonymous> (CheckInHistoryActivity.kt:21)");
                    }
                    // The cast runs before ThemedContent.render, so a wrong owner fails here
                    // before any themed content is built.
                    CheckInHistoryActivity checkInHistoryActivity = (CheckInHistoryActivity) this.owner;
                    // History content is wrapped as a composable lambda and handed to
                    // ThemedContent.render.
                    ThemedContent.render(false, false, ComposableLambdaKt.composableLambda(composer4, 636907042, true, ScreenBodiesKt.historyScreenBody(checkInHistoryActivity)), composer4, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1466864042, intValue5, -1, "fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity.onCreate.<anonymous> (CheckInResultsActivity.kt:63)");
                    }
                    // Mirrors kind 3: the results body from ScreenBodiesKt is wrapped the same
                    // way, under its own lambda key, and passed to ThemedContent.render.
                    CheckInResultsActivity checkInResultsActivity = (CheckInResultsActivity) this.owner;
                    ThemedContent.render(false, false, ComposableLambdaKt.composableLambda(composer5, -951257502, true, ScreenBodiesKt.checkInResultsScreenBody(checkInResultsActivity)), composer5, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
