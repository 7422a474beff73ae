/*
 * Composable content that skips its body when Compose reports no change. Otherwise it remembers a
 * UiActionCallback built from its four captured values and passes it as the click handler of a
 * Button whose label is FairListItems.arenaButtonContent.
 */
package app.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.dalbeza.DalbeZaViewModel;
import fair.quest.fairquest.fair_and_filters.Fair;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Content lambda that draws the arena battle button for one fair, wiring its click to the view
 * model, nav controller and expanded state.
 */
public final class DalbeZaButton implements Function2 {
    public final DalbeZaViewModel $viewModel;
    public final Fair $fair;
    public final NavController $navController;
    /**
     * Passed unchanged to the callback, so both work on the same state object as the enclosing
     * screen.
     */
    public final MutableState<Boolean> $expanded$delegate;

    public DalbeZaButton(DalbeZaViewModel dalbeZaViewModel, Fair fair, NavController navController, MutableState<Boolean> mutableState) {
        this.$viewModel = dalbeZaViewModel;
        this.$fair = fair;
        this.$navController = navController;
        this.$expanded$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        // When the low two bits of the change mask equal 2 and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace start and end calls run only while a composition trace is being recorded.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(310833472, i, -1, "fair.quest.fairquest.MainActivity.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1685)");
        }
        // This group wraps the remembered-slot read below; its start and end must stay paired.
        composer.startReplaceableGroup(393363502);
        // The non-short-circuit | makes all three changed calls run, so each one records its value
        // in its slot. The expanded state is not compared, so a new state object alone does not
        // rebuild the callback.
        boolean changedInstance = composer.changedInstance(this.$viewModel) | composer.changed(this.$fair) | composer.changedInstance(this.$navController);
        DalbeZaViewModel dalbeZaViewModel = this.$viewModel;
        Fair fair = this.$fair;
        NavController navController = this.$navController;
        MutableState<Boolean> mutableState = this.$expanded$delegate;
        Object rememberedValue = composer.rememberedValue();
        Object obj = rememberedValue;
        // The callback is rebuilt when the view model, fair or nav controller differ. Otherwise Button
        // gets the same remembered instance.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            UiActionCallback actionCallback = new UiActionCallback(dalbeZaViewModel, fair, navController, mutableState, 0);
            composer.updateRememberedValue(actionCallback);
            obj = actionCallback;
        }
        composer.endReplaceableGroup();
        // The label content is a shared static, so only the click callback differs from one fair
        // to the next.
        ButtonKt.Button((Function0) obj, null, false, null, null, null, null, null, null, FairListItems.arenaButtonContent, composer, 805306368, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
