package app.executor

import com.google.firebase.components.ComponentContainer as DependencyResolver
import com.google.firebase.components.ComponentFactory as Provider
import com.google.firebase.components.Qualified as QualifiedType
import com.google.firebase.annotations.concurrent.Background as BlockingQualifier
import com.google.firebase.annotations.concurrent.Blocking as NetworkQualifier
import markers.UiMarker
import com.google.firebase.annotations.concurrent.UiThread as UiQualifier
import kotlinx.coroutines.CoroutineDispatcher as ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Wraps the qualified [Executor] selected by [kind] into a coroutine dispatcher.
 */
class ExecutorProvider(private val kind: Int) : Provider<ExecutorCoroutineDispatcher> {
    /**
     * Kinds 0, 1 and 2 select the blocking, UiMarker and network executors. Any other value,
     * including 3, falls through to the UiQualifier executor.
     */
    override fun create(resolver: DependencyResolver): ExecutorCoroutineDispatcher = when (kind) {
        0 -> {
            // The cast throws ClassCastException if the resolver returns something that is not an
            // Executor.
            val exec = resolver.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor
            exec.asCoroutineDispatcher()
        }
        1 -> {
            val exec = resolver.get(QualifiedType(UiMarker::class.java, Executor::class.java)) as Executor
            exec.asCoroutineDispatcher()
        }
        2 -> {
            val exec = resolver.get(QualifiedType(NetworkQualifier::class.java, Executor::class.java)) as Executor
            exec.asCoroutineDispatcher()
        }
        else -> {
            val exec = resolver.get(QualifiedType(UiQualifier::class.java, Executor::class.java)) as Executor
            exec.asCoroutineDispatcher()
        }
    }

    /**
     * One shared provider per kind.
     */
    companion object {
        val INSTANCE_ZERO = ExecutorProvider(0)
        val INSTANCE_ONE = ExecutorProvider(1)
        val INSTANCE_TWO = ExecutorProvider(2)
        val INSTANCE_THREE = ExecutorProvider(3)
    }
}
