/*
 * State object for a suspended ProfileSyncWorker.syncProfile call, holding its saved locals and
 * label bits. On resumption invokeSuspend stores the result, sets the sign bit of labelBits and
 * calls syncProfile again with this same object.
 */
package app.profile;

import fair.quest.fairquest.profile_character.ProfileSyncWorker;

public final class WorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stepA;
    public int stepB;
    public Object result;
    public int labelBits;
    public Object worker;
    public String tag;
    public final ProfileSyncWorker owner;

    public WorkerContinuation(ProfileSyncWorker owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.syncProfile(this);
    }
}
