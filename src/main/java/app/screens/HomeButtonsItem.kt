/*
 * Builds a lazy-list row item with a blue button that always shows and a green button that appears
 * only once checkVendorApplications sets the shared visibility flag. Each button's click builds a
 * NavigateAction with its own number and invokes it, and each button's content comes from
 * FairListItems.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.fairs.ui.NavigateAction

@Composable
fun LazyItemScope.HomeButtonsItem(navController: NavController) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // Starts false each time this item enters composition, so the extra button stays hidden
        // until checkVendorApplications sets it.
        val showExtraButton = remember { mutableStateOf(false) }
        // Keyed on Unit, so the check runs once each time the item enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) { checkVendorApplications(showExtraButton) }
        // Reading the state here makes the row recompose when the flag flips; with spacedBy, a
        // hidden button leaves no gap.
        if (showExtraButton.value) {
            Button(
                onClick = { NavigateAction(navController, 6).invoke() },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF8BC34A)
                ),
                content = FairListItems.optionalButtonContent,
            )
        }
        Button(
            onClick = { NavigateAction(navController, 7).invoke() },
            colors = ButtonDefaults.buttonColors(
                Color(0xFF03A9F4)
            ),
            content = FairListItems.mainButtonContent,
        )
    }
}
