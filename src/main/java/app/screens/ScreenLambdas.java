/*
 * Holds five navigation destination bodies in one Function4 class, chosen by the index given at
 * construction. The bodies are a showcase detail screen, a fair list taken from
 * ShowcaseSelectionHolder, the item shop fed by preference flows, a showcase screen, and a
 * destination that launches FairDetailActivity for a fairId. Each body casts the four arguments to
 * scope, back-stack entry, composer and change flags. It wraps its work in a trace start and end
 * while tracing is on, and returns Unit.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;

import fair.quest.fairquest.fair_and_filters.FairDetailActivity;
import fair.quest.fairquest.vendor_performer.ShowcaseScreenKt;
import fair.quest.fairquest.vendor_performer.ShowcaseSelectionHolder;
import fair.quest.fairquest.vendor_performer.VendorPerformerDetailScreenKt;
import fair.quest.fairquest.vendor_performer.VendorPerformerFairsKt;
import helpers.ComposableParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import shop.ItemShopScreenKt;

public final class ScreenLambdas implements Function4 {
    /**
     * Each constant fixes one index from 0 to 4; the class holds no other state.
     */
    public static final ScreenLambdas showcaseDetail = new ScreenLambdas(0);
    public static final ScreenLambdas vendorFairs = new ScreenLambdas(1);
    public static final ScreenLambdas itemShop = new ScreenLambdas(2);
    public static final ScreenLambdas showcaseScreen = new ScreenLambdas(3);
    public static final ScreenLambdas fairDetailNav = new ScreenLambdas(4);
    /**
     * invoke reads this on every call to pick the body; only the constructor sets it.
     */
    public final int index;

    public ScreenLambdas(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        // Cases 0 to 3 match exactly; every other index, including the 4 used by fairDetailNav,
        // runs the default branch.
        switch (this.index) {
            case 0:
                AnimatedContentScope $this$composable = (AnimatedContentScope)o1;
                // The casts throw ClassCastException if other types are passed; the same holds in
                // every branch.
                NavBackStackEntry it = (NavBackStackEntry)o2;
                Composer composer = (Composer)o3;
                // Null-checks the scope and entry, then yields the $changed flags.
                int $changed = ComposableParams.changed((Number)o4, $this$composable, "$this$composable", it, "it");
                // Tracing is checked separately before the start and the end; the key and label
                // tag this body in trace output.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1084108902, $changed, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-3.<anonymous> (MainActivity.kt:819)");
                }
                // Takes nothing from the entry; the screen gets only the composer.
                VendorPerformerDetailScreenKt.ShowcaseDetailScreen(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope $this$composable2 = (AnimatedContentScope)o1;
                NavBackStackEntry it2 = (NavBackStackEntry)o2;
                Composer composer2 = (Composer)o3;
                int $changed2 = ComposableParams.changed((Number)o4, $this$composable2, "$this$composable", it2, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(685396135, $changed2, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-4.<anonymous> (MainActivity.kt:823)");
                }
                // The list comes from the shared ShowcaseSelectionHolder at each composition
                // rather than from the entry's arguments, so whatever was stored there last is
                // shown.
                VendorPerformerFairsKt.VendorPerformerFairsScreen(ShowcaseSelectionHolder.INSTANCE.getSelectedFairList(), composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 2:
                AnimatedContentScope $this$composable3 = (AnimatedContentScope)o1;
                NavBackStackEntry it3 = (NavBackStackEntry)o2;
                Composer composer3 = (Composer)o3;
                int $changed3 = ComposableParams.changed((Number)o4, $this$composable3, "$this$composable", it3, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(286683368, $changed3, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-5.<anonymous> (MainActivity.kt:829)");
                }
                // Reading LocalContext through consume ties this body to that local, so a change
                // of context recomposes it.
                Context context = (Context)composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // Each flow shows its initial value (0, 1, 0) until it first emits. Until then the
                // shop renders with points 0, level 1 and tokens 0.
                State points = SnapshotStateKt.collectAsState(AppPrefs.getCheckInPointsFlow(context), Integer.valueOf(0), null, composer3, 48, 2);
                // Each collectAsState subscribes through the composer, so a new emission from any
                // of the three flows recomposes this body.
                State level = SnapshotStateKt.collectAsState(AppPrefs.getLevelFlow(context), Integer.valueOf(1), null, composer3, 48, 2);
                State tokens = SnapshotStateKt.collectAsState(AppPrefs.getTokensFlow(context), Integer.valueOf(0), null, composer3, 48, 2);
                // Arguments follow the ItemShopScreen signature: the level, the coins
                // (tokens, the user's tokens), then the composer. Swapping the two ints still compiles
                // but mixes them up.
                ItemShopScreenKt.ItemShopScreen(((Number)level.getValue()).intValue(), ((Number)tokens.getValue()).intValue(), composer3, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 3:
                AnimatedContentScope $this$composable4 = (AnimatedContentScope)o1;
                NavBackStackEntry it4 = (NavBackStackEntry)o2;
                Composer composer4 = (Composer)o3;
                int $changed4 = ComposableParams.changed((Number)o4, $this$composable4, "$this$composable", it4, "it");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-112029399, $changed4, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-6.<anonymous> (MainActivity.kt:847)");
                }
                // No entry data is passed, and the first parameter is left null.
                ShowcaseScreenKt.ShowcaseScreen(null, composer4, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            // Unlike the other branches, this one renders nothing; its only effect is the guarded
            // activity launch.
            default:
                AnimatedContentScope $this$composable5 = (AnimatedContentScope)o1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry)o2;
                Composer composer5 = (Composer)o3;
                int $changed5 = ComposableParams.changed((Number)o4, $this$composable5, "$this$composable", backStackEntry, "backStackEntry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1888626749, $changed5, -1, "fair.quest.fairquest.ComposableSingletons$MainActivityKt.lambda-7.<anonymous> (MainActivity.kt:876)");
                }
                // The arguments are read on every composition, but only the first one with a
                // usable fairId acts.
                BaseBundle bundle = backStackEntry.getArguments();
                // -1 results only when the entry has no argument bundle, and the check below skips
                // the launch for it. The entry's saved state marks the launch, so recomposing or
                // restoring this destination does not start the activity again.
                int fairId = bundle != null ? bundle.getInt("fairId") : -1;
                // A bundle that lacks fairId still gives 0 from getInt, which passes this check
                // and launches with id 0. The saved-state test uses the same "FAIR_ID" name as the
                // intent extra.
                if (fairId != -1 && backStackEntry.getSavedStateHandle().get("FAIR_ID") == null) {
                    // The mark is written before startActivity, so even if the launch throws, the
                    // entry is already marked and later compositions skip it.
                    backStackEntry.getSavedStateHandle().set("FAIR_ID", fairId);
                    Context context2 = (Context)composer5.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    Intent intent = new Intent(context2, FairDetailActivity.class);
                    // The extra carries the same int that was saved under "FAIR_ID" in the entry.
                    intent.putExtra("FAIR_ID", fairId);
                    context2.startActivity(intent);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
