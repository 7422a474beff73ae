/*
 * Supplies the bodies of six shared composable lambdas, each chosen by a kind number fixed per
 * static instance. invoke unpacks the Composer and the changed flags and sends them to the
 * matching body. Four bodies only open and close a trace section, while lambda5 and lambda12 also
 * draw the text "Choose Duel Type". Every body first checks whether it may skip and, when tracing
 * is on, wraps its work in a trace event keyed like its DalbeZaLambdas entry.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DalbeZaScreenLambda implements Function2 {
  public static final DalbeZaScreenLambda VARIANT_0 = new DalbeZaScreenLambda(0);
  public static final DalbeZaScreenLambda VARIANT_1 = new DalbeZaScreenLambda(1);
  public static final DalbeZaScreenLambda VARIANT_2 = new DalbeZaScreenLambda(2);
  public static final DalbeZaScreenLambda VARIANT_3 = new DalbeZaScreenLambda(3);
  public static final DalbeZaScreenLambda VARIANT_4 = new DalbeZaScreenLambda(4);
  public static final DalbeZaScreenLambda VARIANT_5 = new DalbeZaScreenLambda(5);
  /**
   * Selects the body in invoke, where VARIANT_n holds kind n.
   */
  public final int kind;

  public DalbeZaScreenLambda(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // The second argument is the Compose changed-flags int, and only its low two bits are read, by
    // the skip check in each body.
    int i = ((Number) obj2).intValue();
    // Kinds 0, 1 and 2 map to lambda10, lambda11 and lambda12, and kinds 3 and 4 map to lambda3
    // and lambda4. Kind 5, or any other value, runs lambda5.
    switch (this.kind) {
      case 0:
        return lambda10(composer, i);
      case 1:
        return lambda11(composer, i);
      case 2:
        return lambda12(composer, i);
      case 3:
        return lambda3(composer, i);
      case 4:
        return lambda4(composer, i);
      default:
        return lambda5(composer, i);
    }
  }

  private static Object lambda3(Composer composer, int i) {
    // The body is skipped only when the low two bits equal 2 and the composer is skipping. For
    // example, i = 6 gives 6 & 3 = 2 and may skip, while i = 7 gives 3 and always runs the body.
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        // This trace key must equal the key the matching DalbeZaLambdas entry registers, which
        // is 1413962259 here.
        ComposerKt.traceEventStart(1413962259, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-3.<anonymous> (DalbeZaScreen.kt:139)");
      }
      // This body emits nothing between the trace start and end, so it only marks the group.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static Object lambda4(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(662295317, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-4.<anonymous> (DalbeZaScreen.kt:140)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static Object lambda5(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-89371625, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-5.<anonymous> (DalbeZaScreen.kt:121)");
      }
      // Only the string carries a value; the other arguments are null, zero or false, and the last
      // three ints go to Text as flags.
      TextKt.Text__4IGK_g(
          "Choose Duel Type",
          null,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          6,
          0,
          131070);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static Object lambda10(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1141139434, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-10.<anonymous> (DalbeZaScreen.kt:178)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static Object lambda11(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-984897256, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-11.<anonymous> (DalbeZaScreen.kt:179)");
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }

  private static Object lambda12(Composer composer, int i) {
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-828655078, i, -1, "fair.quest.fairquest.dalbeza.ComposableSingletons$DalbeZaScreenKt.lambda-12.<anonymous> (DalbeZaScreen.kt:160)");
      }
      // Makes the same text call as lambda5, under this lambda's own key.
      TextKt.Text__4IGK_g(
          "Choose Duel Type",
          null,
          0L,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          null,
          composer,
          6,
          0,
          131070);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
