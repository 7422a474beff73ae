/*
 * Records a shop items JSON string together with the day it was saved. Both values go into the
 * MutablePreferences passed to invoke in one run, without suspending, and create copies the JSON
 * into the instance that performs the writes.
 */
package app.screens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveShopItemsCache extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * This value is carried from the constructor to each copy made by create.
     */
    public final String itemsJson;

    public SaveShopItemsCache(String itemsJson, Continuation completion) {
        super(2, completion);
        this.itemsJson = itemsJson;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveShopItemsCache saveShopItemsCache = new SaveShopItemsCache(this.itemsJson, completion);
        saveShopItemsCache.editor = value;
        return saveShopItemsCache;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveShopItemsCache) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences prefs = (MutablePreferences) this.editor;
        // The JSON is stored verbatim; it is not parsed or validated here.
        prefs.set(AppPrefs.shopItemsCacheKey, this.itemsJson);
        // The date is month-day-year separated by dashes, in the default time zone. Locale.US
        // keeps the digits ASCII whatever the device locale.
        prefs.set(AppPrefs.shopItemsFetchDateKey, new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()));
        return Unit.INSTANCE;
    }
}
