/*
 * Supplies click actions as one no-argument function whose constructor picks the branch: a search
 * submit, a fair's photo quest launch, or a pet sleep check. The search branch opens the results
 * screen with the typed query and then runs a follow-up callback. The fair branch records the
 * chosen fair on the view model and opens the main screen at an encoded route. The pet branch
 * either warns with a toast or flips a confirmation state, and every branch returns Unit.
 */
package app.compose.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import fair.quest.fairquest.MainActivity;
import fair.quest.fairquest.SearchResultsActivity;
import fair.quest.fairquest.fair_and_filters.Fair;
import fair.quest.fairquest.profile_character.games.photoquest.FairViewModel;

import kotlin.jvm.functions.Function0;
import builders.StringConcat;
import kotlin.text.StringsKt;
import app.pets.PetState;
import kotlin.Unit;

public final class ActionLambda implements Function0 {
    /**
     * Fixed by the constructor used: 0 for search, 1 for fair, and 2 for pet, which the switch
     * reaches through its default case.
     */
    public final int mode;
    public final Context context;
    /**
     * arg and target are untyped, so their real types depend on mode, and invoke casts them
     * without checking.
     */
    public final Object arg;
    public final Object target;

    public ActionLambda(Context context, Function0 arg, MutableState target) {
        this.mode = 0;
        this.context = context;
        this.arg = arg;
        this.target = target;
    }

    public ActionLambda(Fair fair, FairViewModel fairViewModel, Context context) {
        this.mode = 1;
        this.arg = fair;
        this.target = fairViewModel;
        this.context = context;
    }

    public ActionLambda(PetState pet, Context context, MutableState showTombstoneConfirm) {
        this.mode = 2;
        this.arg = pet;
        this.context = context;
        this.target = showTombstoneConfirm;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object targetObject = this.target;
        Context ctx = this.context;
        Object argument = this.arg;
        switch (mode) {
            case 0:
                State queryState = (MutableState) targetObject;
                String query = (String) queryState.getValue();
                // A blank query, such as three spaces, ends here without opening the screen or
                // running the callback.
                if (StringsKt.isBlank(query)) {
                    return unit;
                }
                String queryText = (String) queryState.getValue();
                Intent searchIntent = new Intent(ctx, SearchResultsActivity.class);
                searchIntent.putExtra("SEARCH_QUERY", queryText);
                ctx.startActivity(searchIntent);
                ((Function0) argument).invoke();
                return unit;

            case 1:
                Fair fair = (Fair) argument;
                int fairId = fair.getId();
                ((FairViewModel) targetObject).selectedFairId = fairId;
                if (fairId == -1) {
                    return unit;
                }

                String fairName = fair.getName();
                String photoUrl = fair.getImageUrl();
                boolean hasPhoto = !(photoUrl == null || photoUrl.length() == 0);

                StringBuilder routeBuilder = new StringBuilder("photo_quest/");
                routeBuilder.append(fairId);
                routeBuilder.append("/");
                // Encoding keeps spaces and slashes in the name or URL from splitting route
                // segments; id 5, name Big Fair and no photo give
                // photo_quest/5/Big%20Fair/none/main_entrance.
                routeBuilder.append(Uri.encode(fairName));
                routeBuilder.append("/");
                String route = StringConcat.concat(routeBuilder,
                        Uri.encode(hasPhoto ? photoUrl : "none"),
                        "/main_entrance");

                Intent intent = new Intent(ctx, MainActivity.class);
                intent.putExtra("ROUTE", route);
                ctx.startActivity(intent);
                return unit;

            default:
                PetState pet = (PetState) argument;
                // Strictly below 10: a hunger of 9.5 warns, while exactly 10 shows the
                // confirmation instead.
                if (pet.getHunger() < 10f) {
                    Toast.makeText(ctx, StringConcat.concat(new StringBuilder("⚠️ Feed "), pet.getName(),
                            " before sleep — they may starve."), Toast.LENGTH_LONG).show();
                } else {
                    MutableState ms = (MutableState) targetObject;
                    ms.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
