/*
 * Removes one fair from a saved list kept as a JSON string in preferences. create binds the
 * preferences to store, and invokeSuspend parses the list with Gson, drops entries whose id equals
 * $fairId and writes the rest back, all without suspending.
 */
package app.screens;

import fair.quest.fairquest.fair_and_filters.Fair;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class FairListFilterer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Preferences under edit, set only through create.
     */
    public Object store;
    /**
     * Every saved fair with this id is removed, not only the first one.
     */
    public final int $fairId;

    public FairListFilterer(int i, Continuation continuation) {
        super(2, continuation);
        this.$fairId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FairListFilterer fairListFilterer = new FairListFilterer(this.$fairId, continuation);
        fairListFilterer.store = obj;
        return fairListFilterer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FairListFilterer fairListFilterer = (FairListFilterer) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        fairListFilterer.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences prefs = (MutablePreferences) this.store;
        String str = (String) prefs.get(AppPrefs.fullBookmarkedFairsKey);
        // A missing entry counts as an empty JSON array, so the write below stores "[]".
        if (str == null) {
            str = "[]";
        }
        // This type tells Gson which element type to build; the loop below casts every element to
        // Fair.
        Type type = new FairListType().getType();
        // Malformed JSON and a null parse both fall back to an empty list, so the write below then
        // clears the saved list.
        try {
            list = (List) AppPrefs.gson.fromJson(str, type);
            if (list == null) {
                list = new ArrayList();
            }
        } catch (Exception unused) {
            list = new ArrayList();
        }
        // Keep every saved fair except the one with this id.
        int i = this.$fairId;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : list) {
            // Example: saved ids 3, 7, 3 with $fairId 3 leave only 7.
            if (!(((Fair) obj2).getId() == i)) {
                arrayList.add(obj2);
            }
        }
        Preferences.Key savedFairsKey = AppPrefs.fullBookmarkedFairsKey;
        // The list is written back even when nothing matched, which re-serialises the existing
        // entries.
        prefs.set(savedFairsKey, AppPrefs.gson.toJson(arrayList));
        return Unit.INSTANCE;
    }
}
