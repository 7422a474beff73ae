package fair.quest.fairquest.fair_and_filters;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

/**
 * Hands the participants fetched by FairRepository.fetchApprovedParticipantsForFair to the
 * caller's callback; FairListRunnable (case 1) runs it on the main thread.
 */
public final class ParticipantsDelivery {
    private ParticipantsDelivery() {}

    @SuppressWarnings("unchecked")
    public static void deliverParticipants(Function2 onResult, LinkedHashMap vendors, LinkedHashMap performers) {
        onResult.invoke(vendors, performers);
    }
}
