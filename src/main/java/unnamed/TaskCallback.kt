/*
 * Bridges a Play services Task to a suspended coroutine by resuming the given continuation when
 * the task completes. Mode 0 turns any failure into a null String result. Any other mode resumes
 * with the raw result, cancels on a cancelled task, or resumes with the task's exception.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

class TaskCallback<T>(val continuation: CancellableContinuation<Any?>, val mode : Int) : OnCompleteListener<T>,
    OnFailureListener {

    override fun onComplete(task: Task<T>) {
        if (mode == 0) {
            if (task.isSuccessful) {
                continuation.resume(task.result as String?)
            } else {
                task.exception
                continuation.resume(null)
            }
        } else {
            val e = task.exception
            if (e == null) {
                // Reached only when the task has no exception, so a cancelled task cancels the
                // continuation instead of resuming it.
                if (task.isCanceled) {
                    continuation.cancel(null)
                } else {
                    continuation.resume(task.result)
                }
            } else {
                // Otherwise the continuation resumes with the task exception.
                continuation.resumeWithException(e)
            }
        }
    }

    override fun onFailure(e: Exception) {
        // A failure reported through this listener resumes normally with Unit.
        continuation.resume(Unit)
    }

}
