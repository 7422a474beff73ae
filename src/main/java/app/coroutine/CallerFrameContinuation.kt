/*
 * Presents an owner's ContinuationStack as a coroutine stack-frame chain and routes resumption
 * back to that owner. Context is taken from the top slot. A failed result completes the owner, and
 * a successful one asks it to advance.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class CallerFrameContinuation(private val owner: ContinuationStack) : Continuation<Any>, CoroutineStackFrame {
    /**
     * Int.MIN_VALUE means no walk is in progress, so the next callerFrame read starts from
     * owner.top, and passing below slot 0 sets it back. For example, with top 2 and filled slots,
     * reads yield slots 2, 1 and 0, then null.
     */
    private var index: Int = Int.MIN_VALUE
    /** Walks the owner's stack downward from its top, one frame per call; empty or unreadable slots yield the fallback frame. */
    override val callerFrame: CoroutineStackFrame?
        get() {
            if (index == Int.MIN_VALUE) {
                index = owner.top
            }

            return when {
                index < 0 -> {
                    index = Int.MIN_VALUE
                    null
                }
                else -> try {
                    (owner.stack[index]?.also {
                        index--
                    } ?: CallerFrameFallback.frame) as? CoroutineStackFrame
                } catch (_: Throwable) {
                    CallerFrameFallback.frame as? CoroutineStackFrame
                }
            }
        }

    override fun getStackTraceElement(): StackTraceElement? = null

    override val context: CoroutineContext
        get()  = owner.stack[owner.top]?.context ?: throw IllegalStateException("Not started")

    override fun resumeWith(result: Result<Any>) {
        if (result.isFailure) {
            owner.complete(result)
        } else {
            owner.tryAdvance(false)
        }
    }
}
