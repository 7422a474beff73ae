package app.feedback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved frame used when submitFeedback suspends and later resumes.
 */
public final class ContinuationHolder extends ContinuationImpl {
    public int resultFlags;
    public Object result;
    public final FeedbackSubmitter submitter2;


    public ContinuationHolder(FeedbackSubmitter submitter2, ContinuationImpl continuation) {
        super(continuation);
        this.submitter2 = submitter2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks a resume. submitFeedback is then re-entered through this
        // frame.
        this.resultFlags |= Integer.MIN_VALUE;
        return submitter2.submitFeedback(null, null, this);
    }
}
