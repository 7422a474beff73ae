/*
 * Holds the resumption state for AppPrefs.addBookmarkEntry; when the coroutine resumes,
 * invokeSuspend stores the outcome and calls that method again, passing itself as the
 * continuation.
 */
package app.screens;

import android.content.Context;

import app.calendar.CalendarEntry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddBookmarkEntryContinuation extends ContinuationImpl {
    public CalendarEntry entry;
    public Object result;
    public int label;
    public Object data;
    public Context context;
    public final AppPrefs prefs;

    public AddBookmarkEntryContinuation(AppPrefs appPrefs, ContinuationImpl continuation) {
        super(continuation);
        this.prefs = appPrefs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh start,
        // following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.prefs.addBookmarkEntry(null, null, this);
    }
}
