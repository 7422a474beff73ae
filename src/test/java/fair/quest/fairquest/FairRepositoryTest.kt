/*
 * Calls FairRepository's callback and suspend fetches against the renaissance_fairs table that
 * TestBackend seeds. The tests check the order by start date, one row's columns, the request sent
 * and the error for an unknown id. The callbacks arrive through the main looper, so awaitCallback
 * idles it until one fires.
 */
package fair.quest.fairquest

import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FairRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    /** Runs the main looper until the callback has been delivered. */
    private fun <T> awaitCallback(block: ((T) -> Unit) -> Unit): T {
        // NOT_YET is a private sentinel object, so a callback that delivers null still ends the
        // wait.
        var result: Any? = NOT_YET
        block { result = it }
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        // After 10 seconds the loop stops and the sentinel is returned cast to T, so a missing
        // callback shows up as a later failure rather than a hang.
        while (result === NOT_YET && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun fetchFairsReturnsTheTableInDateOrderWithItsColumns() {
        // Success and failure go to the same done, so a failure surfaces as a cast error to List.
        val fairs = awaitCallback<Any> { done -> FairRepository.fetchFairs({ done(it) }, { done(it) }) } as List<*>
        val seeded = TestBackend.server.rows("renaissance_fairs")
        assertEquals(seeded.size, fairs.size)
        val dates = fairs.map { (it as Fair).startDate!! }
        assertEquals(dates.sorted(), dates)
        val first = fairs.first { (it as Fair).id == 1 } as Fair
        assertEquals("Bluebonnet Renaissance Faire", first.name)
        assertEquals("2027-10-16", first.week2StartDate)
        assertEquals(30.2669, first.latitude!!, 1e-9)
        assertTrue(TestBackend.server.requests().any { it.startsWith("GET /rest/v1/renaissance_fairs") })
    }

    @Test
    fun fetchFairByIdFiltersOnTheIdAndReportsAnUnknownOne() {
        val found = awaitCallback<Any> { done -> FairRepository.fetchFairById(3, { done(it) }, { done(it) }) }
        assertEquals(3, (found as Fair).id)
        val missing = awaitCallback<Any> { done -> FairRepository.fetchFairById(999, { done(it) }, { done(it) }) }
        // An unknown id reaches the failure callback as a NoSuchElementException.
        assertTrue(missing is NoSuchElementException)
        assertEquals(2, runBlocking { FairRepository.fetchFairByIdSuspend(2) }.id)
    }
}

private val NOT_YET = Any()
