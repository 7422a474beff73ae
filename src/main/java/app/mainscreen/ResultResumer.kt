package app.mainscreen

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A repository callback that resumes a waiting coroutine: mode 1 resumes with the value it gets,
 * mode 2 with the exception it gets.
 */
class ResultResumer<T>(private val continuation: CancellableContinuation<T>, private val mode: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (!continuation.isActive) return
        if (mode == 2) continuation.resumeWithException(value as Throwable) else continuation.resume(value as T)
    }
}
