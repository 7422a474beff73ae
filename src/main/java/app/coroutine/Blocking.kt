@file:JvmName("BuildersKt")

package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines' runBlocking for Java frames that call it as BuildersKt.runBlocking: the
 * library declares InterruptedException, which a Function0.invoke cannot throw on in Java.
 */
fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
