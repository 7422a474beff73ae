/*
 * Keeps shared composable lambdas, each created once when the class loads under its own group key,
 * plus helpers that build click and navigation callbacks for the arena screens. The lambdas wrap
 * variants of DalbeZaEmptyLambda, DalbeZaScreenLambda and DalbeZaButtonLabels. The helpers only
 * forward to ArenaPlayerRowContentKt.arenaChoice with a fixed choice string, or to
 * ArenaPlayerRowContentKt.duelNavigator.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DalbeZaLambdas {
  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(1845027094, false, DalbeZaEmptyLambda.VARIANT_1);
  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(-260578177, false, DalbeZaEmptyLambda.VARIANT_4);
  /**
   * Each of the six DalbeZaScreenLambda entries uses the same key that its variant passes to
   * traceEventStart: lambda3, lambda4 and lambda5 pair with VARIANT_3 to VARIANT_5, and lambda10
   * to lambda12 pair with VARIANT_0 to VARIANT_2. Changing one of these keys means changing the
   * other.
   */
  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(1413962259, false, DalbeZaScreenLambda.VARIANT_3);
  public static final ComposableLambda lambda4 =
      ComposableLambdaKt.composableLambdaInstance(662295317, false, DalbeZaScreenLambda.VARIANT_4);
  public static final ComposableLambda lambda5 =
      ComposableLambdaKt.composableLambdaInstance(-89371625, false, DalbeZaScreenLambda.VARIANT_5);
  public static final ComposableLambda lambda6 =
      ComposableLambdaKt.composableLambdaInstance(-872559746, false, DalbeZaEmptyLambda.VARIANT_5);
  public static final ComposableLambda lambda7 =
      ComposableLambdaKt.composableLambdaInstance(1064233077, false, DalbeZaEmptyLambda.VARIANT_6);
  public static final ComposableLambda lambda8 =
      ComposableLambdaKt.composableLambdaInstance(231441177, false, DalbeZaEmptyLambda.VARIANT_7);
  public static final ComposableLambda lambda9 =
      ComposableLambdaKt.composableLambdaInstance(-375770494, false, DalbeZaEmptyLambda.VARIANT_8);
  public static final ComposableLambda lambda10 =
      ComposableLambdaKt.composableLambdaInstance(-1141139434, false, DalbeZaScreenLambda.VARIANT_0);
  public static final ComposableLambda lambda11 =
      ComposableLambdaKt.composableLambdaInstance(-984897256, false, DalbeZaScreenLambda.VARIANT_1);
  public static final ComposableLambda lambda12 =
      ComposableLambdaKt.composableLambdaInstance(-828655078, false, DalbeZaScreenLambda.VARIANT_2);
  public static final ComposableLambda lambda13 =
      ComposableLambdaKt.composableLambdaInstance(1851477377, false, DalbeZaEmptyLambda.VARIANT_2);
  public static final ComposableLambda lambda14 =
      ComposableLambdaKt.composableLambdaInstance(-213303688, false, DalbeZaEmptyLambda.VARIANT_3);

  /** Button labels of the defense/attack pairs (ArenaActionButtonsContent, DalbeZaButtonsContent). */
  public static final ComposableLambda actionDefenseButtonContent =
      ComposableLambdaKt.composableLambdaInstance(-1520478121, false, DalbeZaButtonLabels.DEFENSE);
  /**
   * The two defense entries share a body, as do the two attack entries, yet each entry has its own
   * key, so the action and battle button sets stay separate groups.
   */
  public static final ComposableLambda actionAttackButtonContent =
      ComposableLambdaKt.composableLambdaInstance(-1520478122, false, DalbeZaButtonLabels.ATTACK);
  public static final ComposableLambda battleDefenseButtonContent =
      ComposableLambdaKt.composableLambdaInstance(-1520478123, false, DalbeZaButtonLabels.DEFENSE);
  public static final ComposableLambda battleAttackButtonContent =
      ComposableLambdaKt.composableLambdaInstance(-1520478124, false, DalbeZaButtonLabels.ATTACK);

  /**
   * The action helpers and the plain button helpers make the same calls in pairs. Both defense
   * helpers pass "defense" and both attack helpers pass "attack", together with the given callback
   * and state.
   */
  public static kotlin.jvm.functions.Function0<kotlin.Unit> DalbeZaActionButtons__invokeDefenseButton(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onAction, androidx.compose.runtime.MutableState<String> state) {
    return ArenaPlayerRowContentKt.arenaChoice(onAction, state, "defense");
  }

  public static kotlin.jvm.functions.Function0<kotlin.Unit> DalbeZaActionButtons__invokeAttackButton(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onAction, androidx.compose.runtime.MutableState<String> state) {
    return ArenaPlayerRowContentKt.arenaChoice(onAction, state, "attack");
  }

  public static kotlin.jvm.functions.Function0<kotlin.Unit> DalbeZaButtons__invokeDefenseButton(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onAction, androidx.compose.runtime.MutableState<String> state) {
    return ArenaPlayerRowContentKt.arenaChoice(onAction, state, "defense");
  }

  public static kotlin.jvm.functions.Function0<kotlin.Unit> DalbeZaButtons__invokeAttackButton(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onAction, androidx.compose.runtime.MutableState<String> state) {
    return ArenaPlayerRowContentKt.arenaChoice(onAction, state, "attack");
  }

  /** The Duel choice of a player row: opens the duel screen of the chosen type. */
  public static kotlin.jvm.functions.Function1<String, kotlin.Unit> ArenaPlayerListBuilder__invokeScopeItemsDuelButton(androidx.navigation.NavController navController, String selfId, ArenaPlayer opponent) {
    // The NavController, self id and opponent are captured now, and the returned callback receives
    // the duel type string only when it runs.
    return ArenaPlayerRowContentKt.duelNavigator(navController, selfId, opponent);
  }
}
