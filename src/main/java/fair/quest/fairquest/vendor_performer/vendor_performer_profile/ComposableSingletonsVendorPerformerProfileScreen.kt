package fair.quest.fairquest.vendor_performer.vendor_performer_profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Shared composable lambdas used by the vendor/performer profile screen
internal val dashboardTitle: @Composable () -> Unit = {
    Text(
        "Vendor/Performer Dashboard",
        color = Color.White,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * The "Back" text is the content description that screen readers announce. The white tint matches
 * the white title text in dashboardTitle.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "Back", tint = Color.White)
}

/**
 * The RowScope receiver lets this lambda fill slots whose content runs inside a Row, such as
 * Material 3 Button content.
 */
internal val updateButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Update")
}
