/*
 * Compose recomposition callback that redraws one of five screens chosen by variant. Variant 0
 * forwards the stored flags and incoming changed value to showcaseDetailScreenUpdate and returns
 * its result. Variants 1 to 3 call SplashScreen, CreateAccountScreen and WeekendWeatherWidget, and
 * any other value calls PremiumImageScreen, each returning Unit.
 */
package fair.quest.fairquest.vendor_performer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.CreateAccountScreenKt;
import app.premium.PremiumImageScreenKt;
import app.screens.AppScreens;
import talvivo.TutorialAndFeedbackUIKt;

import kotlin.Unit;

public final class VendorPerformerScreenContent implements Function2 {
    public final int variant;

    public final int flags;

    public VendorPerformerScreenContent(int flags, int variant) {
        this.variant = variant;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        Integer num = (Integer) changedObj;
        switch (variant) {

            case 0: {
                int intValue = num.intValue();
                return VendorPerformerDetailScreenKt.showcaseDetailScreenUpdate(this.flags, composer, intValue);
            }
            case 1: {
                num.intValue();
                // Variants 1 and up pass updateChangedFlags(flags | 1) rather than the incoming
                // value; with flags 0, the screen receives updateChangedFlags(1).
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AppScreens.SplashScreen(composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Unlike the other screens, which take only the composer and flags, this call also
                // passes null as the first argument and 1 as the trailing int.
                CreateAccountScreenKt.CreateAccountScreen(null, composer, changedFlags2, 1);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TutorialAndFeedbackUIKt.WeekendWeatherWidget(composer, changedFlags3);
                return Unit.INSTANCE;
            }

            default: {
                num.intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PremiumImageScreenKt.PremiumImageScreen(composer, changedFlags4);
                return Unit.INSTANCE;
            }
        }
    }


}
