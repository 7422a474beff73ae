package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.android.gms.tasks.OnCompleteListener as c
import com.google.android.gms.tasks.OnFailureListener as d_2
import com.google.android.gms.tasks.Task as m_2
import kotlinx.coroutines.CancellableContinuation as h_2

class TaskCallback<T>(val continuation: h_2<Any?>, val mode : Int) : c<T>,
    d_2 {

    override fun onComplete(task: m_2<T>) {
        // Mode 0 never surfaces an error: an unsuccessful task resumes the continuation with null.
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
        continuation.resume(Unit)
    }

}
