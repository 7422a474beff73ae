/*
 * Adds a randomly shaped leaf every 5 to 8 seconds while fewer than maxLeaves exist, and loops
 * until its coroutine is cancelled.
 */
package app.mainscreen

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.random.Random

internal suspend fun spawnLeaves(leaves: SnapshotStateList<Leaf>, speed: Float, colors: List<Int>, maxLeaves: Int) {
    while (true) {
        if (leaves.size < maxLeaves) {
            leaves.add(
                Leaf(
                    startTime = System.currentTimeMillis(),
                    x = Random.nextInt(7) * speed + Random.nextFloat() * speed,
                    speed = 150f + Random.nextFloat() * 400f,
                    swing = 300f + Random.nextFloat() * 600f,
                    frequency = 0.002f + Random.nextFloat() * 0.003f,
                    phase = Random.nextFloat() * 2f * PI.toFloat(),
                    resId = colors.random()
                )
            )
        }
        // The delay also runs when the list is full.
        delay((5000L..8000L).random())
    }
}
