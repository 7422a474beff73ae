package app.theme.attr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayResolver {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            2130903988
    };
    public static final int[] overlayAttrs = {
            2130903689
    };

    /**
     * Returns the given context unchanged unless the view asks for an overlay id that the context
     * does not already carry; otherwise returns a new ContextThemeWrapper.
     */
    public static Context resolveThemeOverlay(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        Context result = context;

        // Read the theme overlay requested for this view
        TypedArray ta = result.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = ta.getResourceId(0, 0);
        ta.recycle();

        boolean applyOverlay = true;
        // A wrapper already on the requested theme id is reused, so nesting never stacks the same
        // overlay twice.
        if (result instanceof ContextThemeWrapper) {
            applyOverlay = ((ContextThemeWrapper) result).getThemeResId() != themeOverlayId;
        }
        if (themeOverlayId != 0 && applyOverlay) {
            result = new ContextThemeWrapper(context, themeOverlayId);

            // A theme may be set through either attribute, with 'android:theme' winning
            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int appTheme = ta.getResourceId(0, 0);
            int fallbackTheme = ta.getResourceId(1, 0);
            ta.recycle();

            int theme = appTheme != 0 ? appTheme : fallbackTheme;
            if (theme != 0) {
                // Passing true makes this style override values the overlay already set.
                result.getTheme().applyStyle(theme, true);
            }
        }
        return result;
    }
}
