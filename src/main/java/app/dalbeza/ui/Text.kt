package app.dalbeza.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * material3's Text in the compiled form that DalbeZaScreenLambda (Java) calls, whose real name
 * (Text-4IGK_g) Java source cannot spell. Only text, modifier and style are used; the callers pass
 * the defaults for the rest.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun Text__4IGK_g(
    text: String,
    modifier: Modifier? = null,
    color: Long = 0L,
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: Any? = null,
    fontFamily: Any? = null,
    letterSpacing: Long = 0L,
    textDecoration: Any? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 0,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: Any? = null,
    style: TextStyle? = null
) {
    if (style != null) Text(text, modifier ?: Modifier, style = style) else Text(text, modifier ?: Modifier)
}
