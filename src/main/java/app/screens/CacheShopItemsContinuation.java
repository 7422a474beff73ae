package app.screens;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps an AppPrefs.cacheShopItems call's store, context, label and resumed result alive across
 * suspension.
 */
public final class CacheShopItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object store;
    public Context context;
    public final AppPrefs this$0;

    public CacheShopItemsContinuation(AppPrefs appPrefs, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appPrefs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters cacheShopItems with this object so it continues from the saved step.
        return this.this$0.cacheShopItems(null, this);
    }
}
