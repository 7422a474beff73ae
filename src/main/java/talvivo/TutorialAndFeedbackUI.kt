/*
 * Provides the tutorial and onboarding overlays and the weekend weather widget, all built from
 * Compose UI. GuidedOverlay turns a step number into a message and icon, shows them through
 * ChatBubble, and covers the whole screen with a tap target that reports each tap to the caller
 * through onNextStep. OnboardingOverlay is a dialog whose only exit is the Start Tutorial button.
 * WeekendWeatherWidget holds two text states, starts loadWeekendWeather with them once, and
 * renders them through WeekendWeatherCard.
 */
package talvivo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import fair.quest.fairquest.R

/**
 * Shows the text above the given drawable inside a white card that is at most 320 dp wide.
 */
@Composable
fun ChatBubble(
    text: String,
    bottomArrowRes: Int,
    modifier: Modifier
) {
    Card(
        modifier = modifier
            .widthIn(max = 320.dp)
            .shadow(8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = text, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(8.dp))
            // With a null content description, accessibility services treat the image as
            // decorative.
            Image(painter = painterResource(bottomArrowRes), contentDescription = null)
        }
    }
}

@Composable
fun GuidedOverlay(
    step: Int,
    onNextStep: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Steps 0 to 8 each map to a message and a drawable. Any other step gives an empty text and a
    // null icon, so the type is Pair<String, Int?>.
    val data = when(step) {
        0 -> Pair("This is your Home base!", R.drawable.baseline_home_24)
        1 -> Pair("Search for any themed fair!", R.drawable.outline_search_24)
        2 -> Pair("This is your Profile!", R.drawable.outline_account_circle_24)
        3 -> Pair("Fairs by Month 📅", R.drawable.fair)
        4 -> Pair("Explore by State 🗺️", R.drawable.outline_map_24)
        5 -> Pair("Find what’s Nearby 📍", R.drawable.closefain)
        6 -> Pair("See the current weather 🌤️", R.drawable.outline_cloud_24)
        7 -> Pair("Welcome card shows tips & forecast!", R.drawable.outline_cloud_24)
        8 -> Pair("Follow us on Facebook and Instagram!", R.drawable.tutorial_social)
        else -> Pair("", null)
    }
    val stepText = data.first
    val stepIcon = data.second

    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(5f) // Sit on top of everything
    ) {
        // Out-of-range steps show no bubble. For example, step 9 gives an empty text, so no bubble
        // is drawn, but the tap layer below still calls onNextStep.
        if (stepText.isNotEmpty() && stepIcon != null) {
            ChatBubble(
                text = stepText,
                bottomArrowRes = stepIcon,
                modifier = Modifier.align(Alignment.Center).padding(16.dp)
            )
        }

        // This box is declared after the bubble, so it is drawn on top of it. Taps anywhere,
        // including on the bubble, reach onNextStep.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onNextStep() }
        )
    }
}

@Composable
fun OnboardingOverlay(onStartTutorial: () -> Unit) {
    // The empty onDismissRequest means that tapping outside the dialog or pressing back does
    // nothing. The dialog stays until the caller stops composing it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onStartTutorial) {
                Text("Start Tutorial")
            }
        },
        title = { OnboardingTexts.title() },
        text = { OnboardingTexts.text() }
    )
}

@Composable
fun WeekendWeatherWidget() {
    val context = LocalContext.current
    // remember keeps both states across recompositions, so later writes to them are not lost when
    // the widget redraws.
    val weatherText = remember { mutableStateOf("Loading weather...") }
    val areaText = remember { mutableStateOf("your area") }

    // The Unit key runs the load once each time the widget enters composition. The load is
    // cancelled if the widget leaves composition first.
    LaunchedEffect(Unit) {
        // Both states are passed to the loader, so any value it writes to them recomposes the
        // card.
        loadWeekendWeather(context, weatherText, areaText)
    }

    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Card(
                modifier = Modifier
                    .padding(8.dp)
                    .widthIn(max = 340.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFAA8452))
            ) {
                WeekendWeatherCard(areaText = areaText, weatherText = weatherText)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
