package fair.quest.fairquest.vendor_performer.vendor_performer_profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fair.quest.fairquest.login.App;
import kotlin.Unit;

/** The dashboard's website link (ProfileLambda). */
public final class ProfileWebsiteLink {
    private ProfileWebsiteLink() {}

    /** Opens the website of the profile on the dashboard in a browser. */
    public static Object openProfileInBrowser() {
        String website = VendorPerformerProfileScreenKt.getShownProfileWebsite();
        if (website != null && !website.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                App.appContext.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // nothing can show it
            }
        }
        return Unit.INSTANCE;
    }
}
