/*
 * Flow adapter that, on each collect, wraps the downstream collector in a new PreferenceMapper and
 * collects the upstream flow into it, so every value passes through the mapper before it reaches
 * the collector. caseIndex picks the mapper's mode: values 0 to 18 map to mode caseIndex + 1, 19
 * maps to 22, and any other value, negative or above 19, maps to 23. Because a new mapper is made
 * for each collect, separate collections share no mapper state. The upstream's own result value is
 * never returned.
 */
package app.feedback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.prefs.PreferenceMapper;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UpstreamFlowCollector implements Flow {
    /**
     * The source flow, collected anew on every call to collect.
     */
    public final Flow upstream;

    /**
     * Fixed at construction; it chooses the mapper mode and does not change afterwards.
     */
    public final int caseIndex;

    /**
     * Stores the arguments without checks; an out-of-range caseIndex is not rejected but falls
     * into the default mode.
     */
    public UpstreamFlowCollector(Flow upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        switch (caseIndex) {
            // Example: caseIndex 0 yields mode 1, and the upstream's values reach collector only
            // through that mapper.
            case 0: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 1);
                // The caller's completion is passed straight to the upstream, so a suspension
                // resumes the caller directly.
                Object result = upstream.collect(mapper, completion);
                // Any result that did not suspend, even one that is not Unit, is replaced with
                // Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 2);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // The switch changes only the mode number; collector, upstream and completion are
            // passed the same way in every case.
            case 2: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 3);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 4);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 5);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // caseIndex 5 gives mode 6, keeping the offset of one.
            case 5: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 6);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 7);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 8);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 9);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 10);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 10: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 11);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 11: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 12);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // The pattern continues unchanged: caseIndex 12 gives mode 13.
            case 12: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 13);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 13: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 14);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // caseIndex 14 gives mode 15.
            case 14: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 15);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 15: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 16);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 16: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 17);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 17: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 18);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // caseIndex 18 is the last case with the offset of one, giving mode 19.
            case 18: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 19);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // caseIndex 19 jumps ahead to mode 22, so no caseIndex produces mode 20 or 21.
            case 19: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 22);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Catches every other caseIndex, such as 20 or -1, and uses mode 23.
            default: {
                PreferenceMapper mapper = new PreferenceMapper(collector, 23);
                Object result = upstream.collect(mapper, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
