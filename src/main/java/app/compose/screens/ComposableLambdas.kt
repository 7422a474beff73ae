package app.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The other contents of the compiled singleton tables: the search field's placeholder, the forecast dialog's title and button. */
object ComposableLambdas {
    @JvmField val SEARCH_PLACEHOLDER: @Composable () -> Unit = SearchDialogLabels.searchPlaceholder
    @JvmField val FORECAST_TITLE: @Composable () -> Unit = { Text("Today's Forecast") }
    @JvmField val DISMISS_LABEL: @Composable RowScope.() -> Unit = { Text("OK") }
}
