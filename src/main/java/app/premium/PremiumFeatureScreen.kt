/*
 * Renders the premium screen: a header and a fixed feature list, then either a purchase button or
 * a confirmation line, chosen by a boolean state collected from the DataStore flow that
 * UpstreamFlowCollector wraps. The state starts as false, so the purchase branch is drawn until
 * the flow first emits. Button labels come from PremiumButtonLabels, and the purchase handler is a
 * PurchaseClickAction built from the two ids, a coroutine scope and the context.
 * showPremiumFeatures simply forwards its arguments to PremiumFeaturesScreen.
 */
package app.premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.UpstreamFlowCollector
import app.screens.AppPrefs

/**
 * Premium Benefits Screen
 *
 * Shows all premium features and offers a purchase button.
 * Displays different content if user already purchased.
 *
 * @param onBack Callback to return to previous screen
 */
@Composable
fun PremiumFeaturesScreen(firstId: Int, secondId: Int, onBack: () -> Unit) {
    // The same context opens the DataStore for the premium state and is handed to the purchase
    // action.
    val context = LocalContext.current
    // The scope is tied to this composition and is cancelled when the screen leaves it, so work
    // launched through the purchase action stops with the screen.
    val coroutineScope = rememberCoroutineScope()

    // Observe purchase state
    val isPremium by UpstreamFlowCollector(AppPrefs.getDataStore3(context).data, 18)
        .collectAsState(initial = false) as State<Boolean>

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // --------------------------------------------------
        // Header
        // --------------------------------------------------
        Text(
            text = "💎 Premium Mode",
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        // --------------------------------------------------
        // Feature list
        // --------------------------------------------------
        Text("Unlock exclusive features:")

        Spacer(modifier = Modifier.height(8.dp))

        Text("• 🗺️ Fair Map View")
        Text("• 👑 Special Character Outfits")
        Text("• 🧠 Advanced Trivia Categories")
        Text("• 🏆 Achievements & Badges")
        Text("• 📸 Fair Photo Uploads")

        Spacer(modifier = Modifier.height(24.dp))

        // --------------------------------------------------
        // Purchase button
        // --------------------------------------------------
        if (!isPremium) {
            // Keying remember on all four inputs keeps one handler across recompositions and
            // rebuilds it only when an id, the scope or the context changes.
            val purchaseClick = remember(firstId, secondId, coroutineScope, context) {
                PurchaseClickAction(firstId, secondId, coroutineScope, context)
            }

            // The onClick handler and the label content are objects defined outside this function,
            // so the button needs no lambda of its own.
            Button(
                onClick = purchaseClick,
                modifier = Modifier.fillMaxWidth(),
                content = PremiumButtonLabels.purchaseContent
            )

        } else {
            // This branch appears only after the flow emits true; on first frames a premium user
            // briefly sees the purchase button.
            Text(
                text = "✅ You already have Premium!",
                fontWeight = FontWeight.Medium
            )
        }

        // Keeps the back button spaced the same in both branches.
        Spacer(modifier = Modifier.height(16.dp))

        // --------------------------------------------------
        // Back button
        // --------------------------------------------------
        Button(
            onClick = onBack,
            content = PremiumButtonLabels.backContent
        )
    }
}

/** The premium screen under the name the profile graph's compiled route body calls. */
@Composable
fun showPremiumFeatures(firstId: Int, secondId: Int, onBack: () -> Unit) = PremiumFeaturesScreen(firstId, secondId, onBack)
