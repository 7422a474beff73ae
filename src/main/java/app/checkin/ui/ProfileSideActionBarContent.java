/*
 * Restart callback that calls profileSideActionBar again with the arguments captured from the
 * earlier composition. It receives a Composer and an Integer, and it passes on an adjusted form of
 * the captured changed mask.
 */
package app.checkin.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes the profile side action bar
public final class ProfileSideActionBarContent implements Function2 {

    public final Function0 onFirst;

    public final boolean enabled;

    public final Integer badge;

    /**
     * Bit mask from the original call; it is never passed on as stored, only after the adjustment
     * in invoke.
     */
    public final int changed;

    public final int level;

    public final Function0 onThird;

    public final Function0 onSecond;

    public final Function0 onFourth;

    public final Function0 onFifth;

    public final Modifier modifier;

    /**
     * The five callbacks keep their order through to profileSideActionBar.
     */
    public ProfileSideActionBarContent(int level, boolean enabled, Function0 onFirst, Function0 onSecond,
                           Function0 onThird, Function0 onFourth, Function0 onFifth,
    Integer badge, Modifier modifier, int changed) {
        this.level = level;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.badge = badge;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object v, Object i1) {
        Composer composer = (Composer) v;
        ((Integer) i1).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags rewrites the mask; for example, a
        // captured 0 goes in as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ProfileSideActionBarKt.profileSideActionBar(level, enabled, onFirst, onSecond, onThird, onFourth, onFifth, badge, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
