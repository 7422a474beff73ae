package checkin

import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository

import app.mainscreen.ResultResumer

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Simple wrapper to suspend until a Fair is fetched from the repository.
 *
 * Both repository callbacks resume the same continuation through
 * [ResultResumer], told apart by its mode argument.
 */
class FetchFairSuspendLambda(private val fairId: Int) {
    /**
     * No invokeOnCancellation handler is registered, so cancelling the caller only abandons the
     * wait, not the repository fetch.
     */
    suspend operator fun invoke(): Fair? = suspendCancellableCoroutine { cont ->
        FairRepository.fetchFairById(
            fairId,
            ResultResumer(cont, 1),
            ResultResumer(cont, 2)
        )
    }
}
