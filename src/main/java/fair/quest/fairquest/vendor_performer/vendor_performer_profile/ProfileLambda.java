/*
 * Zero-argument callback that returns the result of ProfileWebsiteLink.openProfileInBrowser when
 * invoked.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile;

import kotlin.jvm.functions.Function0;

public final class ProfileLambda implements Function0 {
    @Override
    public final Object invoke() {
        return ProfileWebsiteLink.openProfileInBrowser();
    }
}
