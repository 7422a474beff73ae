package fair.quest.fairquest.vendor_performer.vendor_performer_profile;

import functions.ComposableFunction0;

/**
 * Stateless; every invoke runs the same open-profile-in-browser action.
 */
public final class ProfileLambda implements ComposableFunction0 {
    @Override
    public final Object invoke() {
        return VendorPerformerProfileScreenKt$VendorPerformerProfileScreen$2$2$1$1$1$1$1.openProfileInBrowser();
    }
}
