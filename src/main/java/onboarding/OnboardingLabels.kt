package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the tutorial welcome dialog's button. */
object OnboardingLabels {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("Start Tutorial") }
}
