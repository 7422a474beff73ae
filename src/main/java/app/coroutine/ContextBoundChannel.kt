/*
 * Declares an abstract coroutine scope that carries an arbitrary context object and leaves
 * polling, resuming a continuation, and suspending send and receive to subclasses.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

abstract class ContextBoundChannel(
    val context: Any
): CoroutineScope {
    abstract fun poll(): Any;

    abstract fun resume(
        continuation: Continuation<Any>,
        value: Any
    ): Any;


    abstract suspend fun send(
        value: Any
    ): Any;

    abstract suspend fun receive(): Any;
}
