/*
 * Builds TextLayoutParams from fresh TextPaint objects under Robolectric's native graphics mode
 * and checks equals and hashCode across separately built instances.
 */
package text

import android.text.TextDirectionHeuristics
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Layout params as a cache key: equal params hash alike, and elegant text height tells them apart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLayoutParamsTest {
    /**
     * Each call makes a new TextPaint, so equality cannot come from sharing one object; only the
     * elegant flag varies.
     */
    private fun params(elegant: Boolean) =
        TextLayoutParams(TextPaint().apply { textSize = 16f; isElegantTextHeight = elegant }, TextDirectionHeuristics.LTR, 0, 0)

    @Test
    fun paramsDifferingOnlyInElegantTextHeightAreNotEqual() {
        assertEquals(params(false), params(false))
        // Equal keys must hash alike, or a hash map would miss cached entries.
        assertEquals(params(false).hashCode(), params(false).hashCode())
        assertNotEquals(params(false), params(true))
    }
}
