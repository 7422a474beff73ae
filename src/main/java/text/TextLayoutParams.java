/*
 * Value object holding a TextPaint, a TextDirectionHeuristic, a break strategy and a hyphenation
 * frequency for text layout. It is built either from these parts or from a platform
 * PrecomputedText.Params. equals and hashCode compare the paint by its text-affecting attributes
 * rather than by identity. Two distinct paints with the same size, scale, skew, spacing, flags,
 * locales, typeface and elegant height therefore count as equal.
 */
package text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;


import androidx.core.util.ObjectsCompat;

/**
 * Parameters for text layout precomputation: the paint, the text direction, the break strategy
 * and the hyphenation frequency.
 */
public final class TextLayoutParams {

  public final TextPaint paint;
  public final TextDirectionHeuristic textDirection;
  public final int breakStrategy;
  public final int hyphenationFrequency;

  public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection,
      int breakStrategy,
      int hyphenationFrequency) {
    if (Build.VERSION.SDK_INT >= 29) {
      new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy)
          .setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
    }
    this.paint = paint;
    this.textDirection = textDirection;
    this.breakStrategy = breakStrategy;
    this.hyphenationFrequency = hyphenationFrequency;
  }

  /**
   * PrecomputedText.Params exists only from API 28, so this constructor can only be reached on
   * those levels; each field is copied from the params.
   */
  public TextLayoutParams(PrecomputedText.Params params) {
    this.paint = params.getTextPaint();
    this.textDirection = params.getTextDirection();
    this.breakStrategy = params.getBreakStrategy();
    this.hyphenationFrequency = params.getHyphenationFrequency();
  }

  /**
   * Check two Params for equality.
   *
   * @param o the Params to compare myself with
   * @return true if these are equal, false otherwise
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextLayoutParams)) return false;
    TextLayoutParams other = (TextLayoutParams) o;
    // The int checks run first, so mismatched settings return before any paint attribute is read.
    if (breakStrategy != other.breakStrategy || hyphenationFrequency != other.hyphenationFrequency) {
      return false;
    }

    final Paint paint = this.paint;
    final Paint otherPaint = other.paint;

    // TextUtils.equals treats two null font feature settings as equal.
    if (paint.getTextSize() != otherPaint.getTextSize() || paint.getTextScaleX() != otherPaint.getTextScaleX() ||
        paint.getTextSkewX() != otherPaint.getTextSkewX() || paint.getLetterSpacing() != otherPaint.getLetterSpacing() ||
        !TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) ||
        paint.getFlags() != otherPaint.getFlags() || paint.isElegantTextHeight() != otherPaint.isElegantTextHeight()) {
        return false;
    }

    // getTextLocales returns a LocaleList, which is compared by value.
    if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) {
          return false;
    }

    // A null typeface equals only another null typeface.
    if (paint.getTypeface() == null) {
      if (otherPaint.getTypeface() != null) {
        return false;
      }
    } else {
      if (!paint.getTypeface().equals(otherPaint.getTypeface())) {
        return false;
      }
    }

    // The text direction is compared by reference, so two distinct heuristic objects never match.
    return textDirection == other.textDirection;
  }

  /**
   * Returns the hash code.
   */
  @Override
  public final int hashCode() {
    final Paint paint = this.paint;
    // Hashes every attribute that equals compares except font feature settings; leaving one out
    // still gives equal objects the same hash.
    return ObjectsCompat.hash(
              paint.getTextSize(),
              paint.getTextScaleX(),
              paint.getTextSkewX(),
              paint.getLetterSpacing(),
              paint.getFlags(),
              paint.getTextLocales(),
              paint.getTypeface(),
              paint.isElegantTextHeight(),
              textDirection,
              breakStrategy,
              hyphenationFrequency
    );
  }

  /**
   * Returns the debug string.
   */
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    final TextPaint paint = this.paint;
    builder.append("textSize=" + paint.getTextSize());
    builder.append(", textScaleX=" + paint.getTextScaleX());
    builder.append(", textSkewX=" + paint.getTextSkewX());
    final int sdk = Build.VERSION.SDK_INT;
    builder.append(", letterSpacing=" + paint.getLetterSpacing());
    builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
    builder.append(", textLocale=" + paint.getTextLocales());
    builder.append(", typeface=" + paint.getTypeface());
    // Variation settings are printed only on API 26 and above, where
    // Paint.getFontVariationSettings exists; equals and hashCode ignore them.
    if (sdk >= 26) {
      builder.append(", variationSettings=" + paint.getFontVariationSettings());
    }
    builder.append(", textDir=" + textDirection);
    builder.append(", breakStrategy=" + breakStrategy);
    builder.append(", hyphenationFrequency=" + hyphenationFrequency);
    builder.append("}");
    return builder.toString();
  }
}
