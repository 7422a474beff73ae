package text;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LayoutDirectionHelper {

  /**
   * Return the layout direction for a given {@link Locale}
   *
   * @param locale The {@link Locale} for which we want the layout direction.
   * @return the layout direction.
   */
  public static int getLayoutDirectionFromLocale(Locale locale) {
    // Returns View.LAYOUT_DIRECTION_RTL for right-to-left locales and View.LAYOUT_DIRECTION_LTR
    // otherwise.
    return TextUtils.getLayoutDirectionFromLocale(locale);
  }
}
