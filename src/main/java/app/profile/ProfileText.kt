package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A text size as the compiled lambdas carry it (TextUnit's packed Long: unit type in the high bits, value below). */
fun packedTextUnit(unit: TextUnit): Long =
    (if (unit.isSp) 0x1_0000_0000L else if (unit.isEm) 0x2_0000_0000L else 0L) or (unit.value.toRawBits().toLong() and 0xFFFF_FFFFL)

fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** Text in the given packed size, for the compiled dropdown lambdas (TextLambda). */
object TextLambdaText {
    @JvmStatic
    @Composable
    fun show(text: String, packedFontSize: Long) = Text(text, fontSize = textUnitOf(packedFontSize))
}
