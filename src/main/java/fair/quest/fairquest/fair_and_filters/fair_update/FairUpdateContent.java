/*
 * Compose recomposition callback: invoke receives a Composer and a boxed Integer and passes them,
 * with the stored index and changed flags, to one of two screen functions, returning that call's
 * result unchanged.
 */
package fair.quest.fairquest.fair_and_filters.fair_update;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;

import fair.quest.fairquest.vendor_performer.ShowcaseScreenKt;
import fair.quest.fairquest.vendor_performer.ShowcaseViewModel;

/**
 * One class backs two screens. Variant 0 recomposes the fair update screen with an
 * NavController; variant 1 recomposes the showcase screen with a ShowcaseViewModel. Both objects
 * are kept in the same content field.
 */
public final class FairUpdateContent implements Function2 {
    /**
     * Only the constructors set this field: the NavController one sets 0 and the ShowcaseViewModel
     * one sets 1. invoke treats any value other than 0 as the showcase case.
     */
    public final int variant;

    public final int index;

    public final Object content;

    public final int changedFlags;

    public FairUpdateContent(int index, int changedFlags, NavController navController) {
        this.variant = 0;
        this.index = index;
        this.content = navController;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = (Integer) changedObj;
        switch (variant) {

            case 0: {
                NavController navController = (NavController) this.content;
                // Here index comes first, while the showcase call in the default branch takes the
                // view model first and index second.
                return FairUpdateScreenKt.recomposeFairUpdateScreen(this.index, navController, changedFlags, composer, intValue);
            }
            default: {
                ShowcaseViewModel showcaseViewModel = (ShowcaseViewModel) this.content;
                return ShowcaseScreenKt.recomposeShowcaseScreen(showcaseViewModel, this.index, changedFlags, composer, intValue);
            }
        }
    }

    public FairUpdateContent(ShowcaseViewModel showcaseViewModel, int index, int changedFlags) {
        this.variant = 1;
        this.content = showcaseViewModel;
        this.index = index;
        this.changedFlags = changedFlags;
    }


}
