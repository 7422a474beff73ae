package app.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.datastore.preferences.core.Preferences;

/**
 * Carries an AppPrefs.getPhotoPath call across suspension: its label, the key being read and the resumed
 * result.
 */
public final class PrefsContinuation extends ContinuationImpl {
    public int label;
    public Preferences.Key key;
    public Object result;
    public final AppPrefs this$0;

    public PrefsContinuation(AppPrefs appPrefs, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appPrefs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getPhotoPath with this object so it continues from the saved step.
        return this.this$0.getPhotoPath(0, null, this);
    }
}
