/*
 * Composable text content for two places in a dropdown menu, chosen by kind. Kind 0 uses one trace
 * key, and any other value uses another. Both branches render the captured text in the captured
 * color through TextLambdaText.show. Each branch skips its whole group when the composer allows
 * skipping and the changed flags permit it.
 */
package app.profile;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final long color;

    public TextLambda(final String text, final long color, int kind) {
      this.kind = kind;
        this.text = text;
        this.color = color;
    }

  @Override
  public final Object invoke(Object composerObj, Object intObj) {
switch (kind) {
  case 0: {
      Composer composer = (Composer) composerObj;
      int i = ((Number) intObj).intValue();
      // Skips only when the low two bits of the flags equal 2 and the composer reports skipping;
      // e.g. i = 6 gives 6 & 3 = 2 and may skip, while i = 7 gives 3 and always renders.
      if ((i & 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd();
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(
              611196558,
              i,
              -1,
              "fair.quest.fairquest.profile_character.DropdownMenuComponent.<anonymous>.<anonymous> (EditProfileActivity.kt:369)");
        }
        TextLambdaText.show(text, color, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      }
      Unit unit = Unit.INSTANCE;
      return unit;
    }
  // Any kind other than 0 lands here, so the two branches differ only in trace key and
  // description.
  default: {
      Composer composer = (Composer) composerObj;
      int i = ((Number) intObj).intValue();
      if ((i & 3) == 2 && composer.getSkipping()) {
        composer.skipToGroupEnd();
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(
              1790560645,
              i,
              -1,
              "fair.quest.fairquest.profile_character.DropdownMenuComponent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileActivity.kt:382)");
        }
        TextLambdaText.show(text, color, composer, 0);

        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
      }
      Unit unit = Unit.INSTANCE;
      return unit;
    }
  }
  }
}
