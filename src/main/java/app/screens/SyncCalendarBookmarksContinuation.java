package app.screens;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCalendarBookmarksContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;
    public String text;
    public Object value;
    public final AppPrefs prefs;

    public SyncCalendarBookmarksContinuation(AppPrefs ap, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.prefs = ap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so syncCalendarBookmarks reuses this continuation and
        // its saved fields instead of starting over. That is why null is enough for the first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.prefs.syncCalendarBookmarks(null, this);
    }
}
