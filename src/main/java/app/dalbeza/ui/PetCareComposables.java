package app.dalbeza.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The remaining composable-singleton bodies of the arena screens (DalbeZaLambdas lambda1, 2, 6-9,
 * 13, 14 and DalbeZaLambdaHolder). Like DalbeZaScreenLambda's kinds 0, 1, 3 and 4 they draw
 * nothing of their own.
 */
public final class PetCareComposables implements Function2 {
  public static final PetCareComposables VARIANT_0 = new PetCareComposables();
  public static final PetCareComposables VARIANT_1 = new PetCareComposables();
  public static final PetCareComposables VARIANT_2 = new PetCareComposables();
  public static final PetCareComposables VARIANT_3 = new PetCareComposables();
  public static final PetCareComposables VARIANT_4 = new PetCareComposables();
  public static final PetCareComposables VARIANT_5 = new PetCareComposables();
  public static final PetCareComposables VARIANT_6 = new PetCareComposables();
  public static final PetCareComposables VARIANT_7 = new PetCareComposables();
  public static final PetCareComposables VARIANT_8 = new PetCareComposables();

  private PetCareComposables() {
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    if ((((Number) changed).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
      ((Composer) composer).skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
