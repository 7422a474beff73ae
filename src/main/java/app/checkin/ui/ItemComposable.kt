/*
 * Serves as one callable with three behaviors chosen by caseId. Case 0 draws one string of a lazy
 * list in the given style, and case 1 draws one string of a lazy grid as centered white text. Any
 * other id works as a SQLite cursor factory that binds the source query before it builds the
 * cursor. Both drawing cases first merge the caller's change bits with the composer's own checks
 * into dirty. They skip when nothing changed; otherwise they emit the text inside a paired
 * replaceable group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkin.ui

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class ItemComposable(val source: Any?, val caseId: Int, val style: TextStyle? = null) : (Any?, Any?, Any?, Any?) -> Any? {
    constructor(source: List<*>, style: TextStyle) : this(source, 0, style)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseId) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 0xe describe the scope and bits 0x70 the index. When the caller leaves a
                // slot at zero (unknown), the composer is asked and the slot is marked 4 or 32 if
                // it changed, or 2 or 16 if it is the same.
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skipping needs every slot to be marked "same". For example, changed = 128 with
                // an unchanged scope and index gives dirty = 2 | 16 | 128 = 146, and 146 and 0x2db
                // = 146, so the item skips. A changed scope gives 148, which masks to 144, so the
                // item recomposes.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                if (isTraceInProgress()) {
                    traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                }
                // Every item must be a String; a null item throws NullPointerException.
                val text = (source as List<*>)[index] as String
                // Each startReplaceableGroup must be matched by endReplaceableGroup on the same
                // path. The skip branch returns before the group is opened.
                composer.startReplaceableGroup(-1019278179)
                val content: @Composable () -> Unit = { Text(text = text, style = style ?: TextStyle.Default) }
                (content as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Makes the same skip test as case 0, but uses an else branch instead of an early
                // return. Both paths still return Unit.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)")
                    }
                    // A non-String or null entry throws here, as does an index outside the list.
                    val text = (source as List<*>)[index] as String
                    composer.startReplaceableGroup(77047634)
                    val content: @Composable () -> Unit = {
                        Text(text = text, modifier = Modifier.fillMaxWidth().padding(4.dp),
                            color = Color.White, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                    }
                    // Runs the composable content with the composer passed in
                    (content as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
        // Cursor factory: binds the query arguments before the cursor is created
        (source as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(p4 as SQLiteQuery))
        // p4 is the SQLiteQuery used both for binding and for the cursor, p2 is the driver and p3
        // is the edit table. p1 is not read on this path.
        return SQLiteCursor(p2 as SQLiteCursorDriver, p3 as String?, p4)
    }
}
