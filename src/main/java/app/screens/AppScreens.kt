package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import fair.quest.fairquest.fair_and_filters.FairListActivity
import fair.quest.fairquest.fair_and_filters.FilterStateActivity
import fair.quest.fairquest.fair_and_filters.NearbyFairsActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.ui.window.Dialog
import app.compose.screens.SearchDialogContent
import fair.quest.fairquest.fair_and_filters.FilterMonthResultsActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import fair.quest.fairquest.fair_and_filters.HighlightedFair

/** Screens and store access that other parts of the app reach under this name. */
object AppScreens {
    @JvmStatic
    fun getDataStore2(context: Context) = AppPrefs.getDataStore(context)

    @JvmStatic
    fun dataStore(context: Context) = AppPrefs.getDataStore(context)

    /** The showcase of the home feed (see the top-level RotatingShowcaseCard). */
    @JvmStatic
    @Composable
    fun RotatingShowcaseCard(vendors: List<*>, performers: List<*>, navController: NavController, onSelected: (Any) -> Unit) =
        app.screens.RotatingShowcaseCard(vendors, performers, navController, onSelected)

    /** Route "state": the state picker. */
    @JvmStatic
    @Composable
    fun StateScreen(navController: NavController) = OpenActivity(navController, FilterStateActivity::class.java)

    /** Route "nearby": the fairs near the device. */
    @JvmStatic
    @Composable
    fun NearbyScreen(navController: NavController) = OpenActivity(navController, NearbyFairsActivity::class.java)

    /** Route "map": every fair, in the fair list. */
    @JvmStatic
    @Composable
    fun MapScreen(navController: NavController) = OpenActivity(navController, FairListActivity::class.java)

    /** Route "month": this month's fairs (the month dropdown opens the others). */
    @JvmStatic
    @Composable
    fun MonthScreen(navController: NavController) = OpenActivity(navController, FilterMonthResultsActivity::class.java) {
        putExtra("SELECTED_MONTH", LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.US))
    }

    /** Route "search": the search dialog; Search opens the results, Cancel goes back. */
    @JvmStatic
    @Composable
    fun SearchScreen(navController: NavController) {
        val query = remember { mutableStateOf("") }
        val close: () -> Unit = { navController.popBackStack() }
        Dialog(onDismissRequest = close) { SearchDialogContent(LocalContext.current, close, query) }
    }

    /** Route "profile": the user's profile. */
    @JvmStatic
    @Composable
    fun UserProfileActivity(navController: NavHostController) = app.profile.ProfileRoute(navController)

    /** The loading screen of the startup flow. */
    @JvmStatic
    @Composable
    fun SplashScreen() = LoadingScreen()

    /** Opens [activity] over the app and leaves the route, so Back from it returns to where the user was. */
    @Composable
    private fun OpenActivity(navController: NavController, activity: Class<*>, extras: Intent.() -> Unit = {}) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            context.startActivity(Intent(context, activity).apply(extras))
            navController.popBackStack()
        }
    }

    /** The featured fairs one at a time, the next every 5 seconds. */
    @JvmStatic
    @Composable
    fun RotatingHighlightedFairCard(items: List<HighlightedFair>) {
        if (items.isEmpty()) return
        val index = remember { mutableStateOf(0) }
        LaunchedEffect(items.size) { RotateIndexCoroutine(index, items).run() }
        TierFairCard(items[index.value % items.size])
    }

    /** One featured fair: its picture, name and place, and a button to its page when it has one. */
    @JvmStatic
    @Composable
    fun TierFairCard(fair: HighlightedFair) {
        val context = LocalContext.current
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFD6A865))
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Featured Fair", color = Color(0xFF3E2723), fontSize = 16.sp)
                AsyncImage(
                    model = fair.imageUrl, contentDescription = fair.fairName, contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(12.dp))
                )
                Text(fair.fairName, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(listOfNotNull(fair.city, fair.state).joinToString(", "), color = Color.DarkGray)
                fair.buttonLink?.let { link ->
                    TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }) { Text("Visit") }
                }
            }
        }
    }
}
