/*
 * Holds several small composable bodies behind one class, chosen by kind, all reading or updating
 * the same MutableState. Kind 0 writes a prompt naming the selected fair, and kinds 1, 2 and 4
 * emit buttons whose click actions wrap the state. Kind 3 and every other value draw a dropdown
 * trailing icon from a Boolean state. Every branch skips when its inputs are unchanged and the
 * composer allows it, and wraps its work in trace events only while tracing is active.
 */
package app.fairs.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.fair_and_filters.Fair;

import app.compose.screens.ComposableSingletons;

import app.compose.screens.PreviewComposables;

import app.inventory.StateToggleAction;

import app.dalbeza.ui.StateResetAction;

import app.profile.EditProfileComposableLambdas;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DropdownContent implements Function2 {
    /**
     * Chooses the branch of invoke. Values outside 0 to 4 fall into the trailing-icon default.
     */
    public final int kind;
    /**
     * Its expected content depends on kind: a Fair or null for kind 0, and a non-null Boolean for
     * kind 3 and the default branch. For those two, a null or any other type fails on the cast or
     * the unboxing.
     */
    public final MutableState valueState;

    public DropdownContent(MutableState mutableState, int kind) {
        this.kind = kind;
        this.valueState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the change flags are exactly 2
                // and the composer may skip. For example, flags of 2 can skip, while 0 or 3 run
                // the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(192585458, intValue, -1, "fair.quest.fairquest.ui.calendar.CalendarScreen.<anonymous>.<anonymous>.<anonymous> (CalendarScreen.kt:208)");
                    }
                    // A null fair still builds the sentence, because string concatenation renders
                    // it as null. A fair named Spring Fair gives What would you like to do with
                    // "Spring Fair"?, and no selection gives ..."null"?.
                    Fair fair = (Fair) this.valueState.getValue();
                    CalendarPartsKt.calendarText("What would you like to do with \"" + (fair != null ? fair.getName() : null) + "\"?", composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(752043789, intValue2, -1, "fair.quest.fairquest.ui.menu.TopMenuBar.<anonymous> (TopMenuBar.kt:135)");
                    }
                    // The StateToggleAction is remembered with no key. It is therefore created
                    // only on first composition and is not rebuilt if valueState is a different
                    // object later.
                    composer2.startReplaceableGroup(-1887113834);
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateToggleAction(this.valueState, 9);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The group is closed before the button is emitted, keeping the remembered
                    // slot inside its own group.
                    composer2.endReplaceableGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) PreviewComposables.dismissLabel, composer2, 805306374, 510);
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
                        ComposerKt.traceEventStart(1219674690, intValue3, -1, "fair.quest.fairquest.MainActivity.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1697)");
                    }
                    // Same pattern as kind 1, but with a filled Button, a StateToggleAction built
                    // with 24 and the shared buttonLabel content.
                    composer3.startReplaceableGroup(393391133);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateToggleAction(this.valueState, 24);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceableGroup();
                    ButtonKt.Button((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableSingletons.buttonLabel, composer3, 805306374, 510);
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
                        ComposerKt.traceEventStart(-2086879368, intValue4, -1, "fair.quest.fairquest.profile_character.DropdownSelector.<anonymous>.<anonymous> (CreateProfileScreen.kt:296)");
                    }
                    // The icon's expanded flag is read straight from the state, so this branch
                    // recomposes whenever the state changes.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.valueState.getValue()).booleanValue(), null, composer4, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1416033982, intValue5, -1, "fair.quest.fairquest.profile_character.EditProfileActivity.EditProfileUI.<anonymous>.<anonymous> (EditProfileActivity.kt:330)");
                    }
                    // Remembered once without a key, like kinds 1 and 2. The StateResetAction
                    // built with 7 drives a TextButton labelled by the edit-profile cancel
                    // content.
                    composer5.startReplaceableGroup(-324361736);
                    Object rememberedValue3 = composer5.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new StateResetAction(this.valueState, 7);
                        composer5.updateRememberedValue(rememberedValue3);
                    }
                    composer5.endReplaceableGroup();
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) EditProfileComposableLambdas.EditProfileCancelLambda, composer5, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 lands here and draws the same trailing icon as kind 3,
            // from the same Boolean state.
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1708580651, intValue6, -1, "fair.quest.fairquest.profile_character.DropdownMenuComponent.<anonymous>.<anonymous> (EditProfileActivity.kt:370)");
                    }
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.valueState.getValue()).booleanValue(), null, composer6, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
