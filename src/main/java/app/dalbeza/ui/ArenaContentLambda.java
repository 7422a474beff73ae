/*
 * Replays one of three composable calls, chosen by a kind number fixed at construction: the duel
 * screen, an arena player row or a dropdown selector. Each constructor stores its kind and spreads
 * its arguments over the shared first, second and content fields. invoke switches on that kind,
 * casts the fields back to their types and calls the matching composable with the given Composer.
 */
package app.dalbeza.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.profile.ProfileScreens;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArenaContentLambda implements Function2 {

    public final int kind;
    public final String title;
    /**
     * Holds a Function2 for kind 0 and a Function1 for kinds 1 and 2, and invoke casts it by kind.
     */
    public final Function content;
    /**
     * first and second change type by kind: two strings for kind 0, a player and a click action
     * for kind 1, and a string and an option list for kind 2.
     */
    public final Object first;
    public final Object second;
    public final int flags;

    public ArenaContentLambda(String title, Function2 content, String first, String second, int flags) {
        this.kind = 0;
        this.title = title;
        this.content = content;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public ArenaContentLambda(String title, List list, String first, Function1 content, int flags) {
        this.kind = 2;
        this.title = title;
        this.second = list;
        this.first = first;
        this.content = content;
        this.flags = flags;
    }

    public ArenaContentLambda(String title, ArenaPlayer player, Function0 action, Function1 content, int flags) {
        this.kind = 1;
        this.title = title;
        this.first = player;
        this.second = action;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0 or 1 falls to the dropdown branch, and only the third constructor
        // sets 2.
        switch (this.kind) {
            case 0:
                // On every branch, the saved flags are sent again through updateChangedFlags with
                // the low bit forced on, so the composable is called once more with the stored
                // arguments.
                int duelFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DalbeZaDuelScreenKt.DalbeZaDuelScreen(this.title, (Function2) this.content, (String) this.first, (String) this.second, composer, duelFlags);
                return Unit.INSTANCE;
            case 1:
                int rowFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DalbeZaScreenKt.ArenaPlayerRow(this.title, (ArenaPlayer) this.first, (Function0) this.second, (Function1) this.content, composer, rowFlags);
                return Unit.INSTANCE;
            default:
                int selectorFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileScreens.DropdownSelector(this.title, (List) this.second, (String) this.first, (Function1) this.content, composer, selectorFlags);
                return Unit.INSTANCE;
        }
    }
}
