package app.executor

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Wraps the qualified [Executor] selected by [kind] into a coroutine dispatcher.
 */
class ExecutorProvider(private val kind: Int) : ComponentFactory<CoroutineDispatcher> {
    /**
     * Kinds 0, 1 and 2 select the Background, Lightweight and Blocking executors. Any other value,
     * including 3, falls through to the UiThread executor.
     */
    override fun create(resolver: ComponentContainer): CoroutineDispatcher = when (kind) {
        0 -> {
            // The implicit cast throws ClassCastException if the resolver returns something that is not an
            // Executor.
            val exec = resolver.get(Qualified(Background::class.java, Executor::class.java))
            exec.asCoroutineDispatcher()
        }
        1 -> {
            val exec = resolver.get(Qualified(Lightweight::class.java, Executor::class.java))
            exec.asCoroutineDispatcher()
        }
        2 -> {
            val exec = resolver.get(Qualified(Blocking::class.java, Executor::class.java))
            exec.asCoroutineDispatcher()
        }
        else -> {
            val exec = resolver.get(Qualified(UiThread::class.java, Executor::class.java))
            exec.asCoroutineDispatcher()
        }
    }

    /**
     * One shared provider per kind.
     */
    companion object {
        val BACKGROUND = ExecutorProvider(0)
        val LIGHTWEIGHT = ExecutorProvider(1)
        val BLOCKING = ExecutorProvider(2)
        val UI_THREAD = ExecutorProvider(3)
    }
}
