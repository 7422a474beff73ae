/*
 * Click action that opens something for one fair, chosen by kind. Kind 0 starts
 * CheckInResultsActivity with the fair id, 1 starts MainActivity with a route built from the id,
 * and any other value opens the fair's website through a view intent.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fair.quest.fairquest.MainActivity;
import fair.quest.fairquest.fair_and_filters.Fair;
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity;

import routing.Routes;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FairNavigationAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Fair fair;

    /**
     * This two-argument constructor always sets kind 0, the check-in results screen.
     */
    public FairNavigationAction(Context context, Fair fair) {
        this.kind = 0;
        this.context = context;
        this.fair = fair;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Context context = this.context;
        Fair fair = this.fair;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(context, (Class<?>) CheckInResultsActivity.class);
                // The receiving activity has to read the same FAIR_ID extra name.
                intent.putExtra("FAIR_ID", fair.getId());
                context.startActivity(intent);
                return unitValue;
            case 1:
                int i2 = CheckInResultsActivity.stable;
                // Routes.concat joins the fair id and the fair_detail/ text, and the result goes
                // out as the ROUTE extra.
                String route = Routes.concat(fair.getId(), "fair_detail/");
                Intent intent2 = new Intent(context, (Class<?>) MainActivity.class);
                intent2.putExtra("ROUTE", route);
                context.startActivity(intent2);
                return unitValue;
            default:
                int i3 = CheckInResultsActivity.stable;
                // ACTION_VIEW hands the parsed link to whatever app handles it; startActivity
                // throws ActivityNotFoundException if no app does.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fair.getWebsite())));
                return unitValue;
        }
    }

    /**
     * The argument order here is fair then context, the reverse of the two-argument form.
     */
    public FairNavigationAction(Fair fair, Context context, int i) {
        this.kind = i;
        this.fair = fair;
        this.context = context;
    }
}
