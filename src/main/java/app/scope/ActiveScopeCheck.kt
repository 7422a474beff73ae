package app.scope

import app.block.ScopeBlock
import app.error.ScopeCancelledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] on [scope]; fails with [ScopeCancelledException] when the scope has no job or its job is no longer active. */
class ActiveScopeCheck(
    private val scope: ActiveScope,
    private val block: ScopeBlock,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // A context with no Job counts as cancelled.
        val job = scope.coroutineContext[Job] ?: throw ScopeCancelledException()
        // Checked first, so the block never starts once the job is cancelled or completed.
        if (!job.isActive) throw ScopeCancelledException()
        scope.runBlock(block)
    }
}
