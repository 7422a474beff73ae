/*
 * Keeps the progress of a FlowCollector.emit call while it is suspended; once the awaited value
 * arrives, invokeSuspend saves it and calls emit again with this object.
 */
package app.petcare;

// Continuation state of FlowCollector.emit
public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public int label;
    public Object value;

    public FlowCollectContinuation(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.value = o;
        // The sign bit tells emit that it is being resumed with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
