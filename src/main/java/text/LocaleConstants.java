/*
 * Holds defaultFlags, set to 0 once when the class loads.
 */
package text;

import java.util.Locale;

public abstract class LocaleConstants {
  public static final int defaultFlags;
  static {
    defaultFlags = 0;
    new Locale("", "");
  }

}
