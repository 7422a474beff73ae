/*
 * Suspension frame for FeedbackSubmitter.submitFeedback: on resume it stores the value in result,
 * sets the sign bit of resultFlags, and calls submitFeedback again with null arguments and this
 * frame.
 */
package app.feedback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitFeedbackContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object result;
    public final FeedbackSubmitter submitter;


    public SubmitFeedbackContinuation(FeedbackSubmitter submitter, ContinuationImpl continuation) {
        super(continuation);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultFlags |= Integer.MIN_VALUE;
        return submitter.submitFeedback(null, null, this);
    }
}
