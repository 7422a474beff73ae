/*
 * Draws decorative leaves that fall and sway across the screen. Two coroutines are started once
 * per composition. spawnLeaves adds Leaf entries to a snapshot list, and tickTime rewrites a time
 * state about every 16 ms, which recomposes the Box. On each recomposition, every leaf's position
 * is computed from the time elapsed since it started. Each leaf is drawn as a scaled image, and
 * leaves past a cut-off far below the screen are dropped.
 */
package app.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import fair.quest.fairquest.R
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun FallingLeavesEffect(modifier: Modifier, maxLeaves: Int = 5, spawnIntervalMs: Long = 5000L) {
    val context = LocalContext.current
    val leafColors = listOf(R.drawable.leaf1, R.drawable.leaf2, R.drawable.leaf3)

    val config = LocalConfiguration.current
    val density = context.resources.displayMetrics.density

    // Screen size is converted from dp to pixels because the offsets below are in pixels.
    val screenWidthPx = config.screenWidthDp * density
    val screenHeightPx = config.screenHeightDp * density

    // This is the width of one of seven bands, passed to spawnLeaves as its speed argument. For
    // example, a 1080 px screen gives bands of about 154 px.
    val leafAreaWidth = screenWidthPx / 7
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        val leaves = remember { mutableStateListOf<Leaf>() }

        // The Unit key launches this once and cancels it when the Box leaves composition.
        LaunchedEffect(Unit) {
            spawnLeaves(leaves, leafAreaWidth, leafColors, maxLeaves)
        }

        val timeState = remember { mutableStateOf(System.currentTimeMillis()) }

        LaunchedEffect(Unit) {
            tickTime(timeState)
        }

        val currentTime = timeState.value

        val invisibleLeaves = mutableListOf<Leaf>()

        for (leaf in leaves) {
            // Elapsed ms times pixels per second, divided by 1000. For example, 2000 ms at speed
            // 300 gives 600 px, so y is 500 after the -100 start.
            val fallen = (currentTime - leaf.startTime) * leaf.speed / 1000f
            val y = fallen + -100f

            // The cut-off is 5.5 screen heights, well past the visible bottom.
            if (y > screenHeightPx * 5.5f) {
                invisibleLeaves.add(leaf)
                continue
            }

            // The sway is driven by y rather than time, with an amplitude of leaf.swing pixels.
            val swing = sin((y * leaf.frequency) + leaf.phase) * leaf.swing
            val x = leaf.x + swing

            if (x.isNaN() || y.isNaN()) continue

            Image(
                painter = painterResource(id = leaf.resId),
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer(scaleX = 0.12f, scaleY = 0.12f, alpha = 1f)
                    .absoluteOffset { IntOffset(x.roundToInt(), y.roundToInt()) }
                    .zIndex(1f),
                contentScale = ContentScale.Fit
            )
        }
        // Leaves are removed after the loop, not while the list is being iterated.
        leaves.removeAll(invisibleLeaves)
    }
}
