/*
 * Static wrappers over android.icu ULocale that convert a Locale, add likely subtags and read the
 * script. Arguments typed Object must be ULocale instances, or the cast throws ClassCastException.
 */
package text;

import android.icu.util.ULocale;

import java.util.Locale;

/** Wrapper class for util.ULocale */
public abstract class ULocaleHelper {

    public static ULocale toLikelyULocale(Object uLocWrapper) {
        ULocale uLoc = (ULocale) uLocWrapper;
        return ULocale.addLikelySubtags(uLoc);
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object obj) {
        ULocale uLoc = (ULocale) obj;
        return uLoc.getScript();
    }
}
