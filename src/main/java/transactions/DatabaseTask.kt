package transactions

import androidx.work.impl.utils.IdGenerator
import java.util.concurrent.Callable

/** A WorkManager id-generator step run inside a database transaction; kind 2 = the next alarm id. */
class DatabaseTask(private val idGenerator: IdGenerator, private val kind: Int) : Callable<Int> {
    override fun call(): Int = when (kind) {
        2 -> idGenerator.nextAlarmManagerId()
        else -> throw IllegalArgumentException("Unknown id kind $kind")
    }
}
