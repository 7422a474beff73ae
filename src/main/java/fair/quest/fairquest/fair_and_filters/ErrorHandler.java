/*
 * Holds an index and, when invoked with one argument, passes it as the error to either the
 * participants error handler or the month-fairs error handler.
 */
package fair.quest.fairquest.fair_and_filters;

import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1 {
    public final int caseIndex;

    public ErrorHandler(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object obj) {
        // Index 0 accepts any Throwable, but every other index casts to Exception, so a Throwable
        // that is not an Exception throws ClassCastException there.
        switch (caseIndex) {
            case 0:
                return FairParticipantActions.onParticipantsError((Throwable) obj);
            default:
                return FilterMonthResultsActivity.onMonthFairsError((Exception) obj);
        }
    }
}
