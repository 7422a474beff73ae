package unnamed

import a.a_2
import app.mainscreen.IgnoreThrowable
import f3.c
import f3.d_2
import f3.m_2
import h7.h_2

class TaskCallback(val continuation: h_2, val mode : Int) : c,
    d_2 {

    override fun M(task: m_2) {
        // Mode 0 never surfaces an error: an unsuccessful task resumes the continuation with null.
        if (mode == 0) {
            if (task.k()) {
                continuation.resumeWith(task.h() as String?)
            } else {
                task.g()
                continuation.resumeWith(null)
            }
        } else {
            val e = task.g()
            if (e == null) {
                if (task.d) {
                    continuation.j(null)
                } else {
                    continuation.resumeWith(task.h())
                }
            } else {
                // Otherwise a task exception is wrapped by a_2.p before resuming.
                continuation.resumeWith(a_2.p(e))
            }
        }
    }

    override fun p(e: Exception) {
        continuation.i(IgnoreThrowable.IgnoreUnitInstance, null)
    }

}
