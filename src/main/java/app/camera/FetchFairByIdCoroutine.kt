/*
 * Wraps the callback-based FairRepository.fetchFairById in a suspend function, so callers wait for
 * the fair and any reported error is thrown.
 */
package app.camera

import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun fetchFairById(id: Int): Fair? = suspendCancellableCoroutine { cont ->
    FairRepository.fetchFairById(
        id,
        onSuccess = { fair -> cont.resume(fair) },
        onError = { e -> cont.resumeWithException(e) }
    )
}
