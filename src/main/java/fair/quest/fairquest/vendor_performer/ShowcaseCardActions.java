package fair.quest.fairquest.vendor_performer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;

/** The showcase card's actions: its (empty) extra semantics and opening its website. */
public final class ShowcaseCardActions {
    private ShowcaseCardActions() {}

    /** The card adds no semantics of its own (ShowcaseCardLambda). */
    public static Object ignore(SemanticsPropertyReceiver receiver) {
        return Unit.INSTANCE;
    }

    /** Opens the website in a browser; a site no app can open is skipped. */
    public static Object openUrl(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException ignored) {
            // nothing can show it
        }
        return Unit.INSTANCE;
    }
}
