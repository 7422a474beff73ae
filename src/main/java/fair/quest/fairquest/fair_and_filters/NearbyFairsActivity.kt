/*
 * Shows the fairs near the device's last known location on a Compose screen driven by two
 * observable fields, nearbyFairs and problem. onCreate draws the screen and counts this use to
 * decide on the feedback request. It then calls findLocation right away when fine or coarse
 * location is already granted, or asks for both permissions first. findLocation clears both fields
 * and passes the fused client's last-location outcome to NearbyFairsResultHandler.
 * onLocationReceived stores the location before fetching all fairs, and onNearbyFairsLoaded reads
 * it back to keep the fairs within the radius, so the location must be stored before the fairs
 * arrive.
 */
package fair.quest.fairquest.fair_and_filters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.feedback.FeedbackDialog
import app.feedback.FeedbackPreferences
import app.feedback.feedbackDataStore
import app.feedback.screenUsageDataStore
import app.feedback.updateUsageCount
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The fairs within [NEARBY_RADIUS_MILES] of the device's last known location, nearest first, each
 * with its distance, website and update buttons. With none nearby it offers to add a fair. The
 * screen counts its uses per day ("screen_usage"); from the [FEEDBACK_PROMPT_USES]th use of a day
 * on, until feedback has been sent, it asks for feedback.
 */
class NearbyFairsActivity : ComponentActivity() {
    /** Fairs with their distance in miles; null while loading. */
    internal var nearbyFairs by mutableStateOf<List<Pair<Fair, Double>>?>(null)
    /**
     * User-facing error text. When it is non-null the screen shows it with a retry button in place
     * of any list, and findLocation resets it to null.
     */
    internal var problem by mutableStateOf<String?>(null)
    /**
     * The origin for every distance. It is written by onLocationReceived and read by
     * onNearbyFairsLoaded, and it is plain state, so changing it alone does not redraw the screen.
     */
    private var location: Location? = null
    /**
     * Visibility of the bottom feedback request. The usage check in onCreate sets it; "Not now" or
     * dismissing the feedback dialog clears it.
     */
    private val showFeedbackSheet = mutableStateOf(false)

    /**
     * One grant is enough: coarse granted with fine denied still goes on to findLocation. Only
     * when every request is denied does the screen show the permission message.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) findLocation() else problem = "Location permission is needed to find fairs near you."
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { NearbyScreen() }
        // Runs alongside the location lookup, so the feedback sheet can appear before or after the
        // fairs load.
        lifecycleScope.launch {
            // The increment must finish before the read below, or the count would lag by one use.
            // With three or more uses and no recorded submission, the sheet shows; a missing count
            // reads as 0, a missing flag as not sent.
            screenUsageDataStore.edit { it.updateUsageCount() }
            val uses = screenUsageDataStore.data.first()[intPreferencesKey("usage_count_nearby_fairs")] ?: 0
            val feedbackSent = feedbackDataStore.data.first()[FeedbackPreferences.feedbackSubmittedKey] == true
            if (uses >= FEEDBACK_PROMPT_USES && !feedbackSent) showFeedbackSheet.value = true
        }
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Checks each permission separately; holding either one skips the system dialog.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) findLocation()
        else permissionRequest.launch(permissions)
    }

    /** Reads the last known location, then the fairs. */
    fun findLocation() {
        // Clearing both fields returns the screen to the loading message, including on a retry
        // after an error.
        problem = null
        nearbyFairs = null
        // Asks only for the cached last location, without requesting a fresh fix, so the success
        // value can be null. Success and failure go to the same handler with different codes.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { NearbyFairsResultHandler(this, 1).invoke(it) }
            .addOnFailureListener { NearbyFairsResultHandler(this, 3).invoke(it) }
    }

    @Composable
    private fun NearbyScreen() = MaterialTheme {
        val context = this@NearbyFairsActivity
        val showFeedbackDialog = remember { mutableStateOf(false) }
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1E1E1E)).systemBarsPadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    TextButton(onClick = { finish() }) { Text("Back", color = Color.White) }
                    Text("Fairs Near You", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    Button(onClick = { showFeedbackDialog.value = true }, content = ComposableSingletonsNearbyFairsActivity.sendFeedbackButtonContent)
                }
                // Both fields are read once into locals, so the when below smart-casts and every
                // branch sees one consistent snapshot.
                val fairs = nearbyFairs
                val message = problem
                // Branch order matters: an error wins over any list, a null list means still
                // loading, and only a non-empty list draws cards.
                when {
                    message != null -> {
                        Message(message)
                        TextButton(onClick = { NearbyFairsSupplier(this@NearbyFairsActivity, 0).invoke() }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                            Text("Try again", color = Color.White)
                        }
                    }
                    fairs == null -> Message("Finding fairs near you…")
                    fairs.isEmpty() -> NoFairsFoundMessage()
                    else -> LazyColumn(modifier = Modifier.weight(1f)) {
                        items(fairs) { (fair, miles) ->
                            FairResultCard(fair, extra = String.format(Locale.US, "%.1f miles away", miles)) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    // The website button appears only for fairs with a non-blank
                                    // website.
                                    if (!fair.website.isNullOrBlank()) {
                                        Button(onClick = { openWebsite(fair) }, content = ComposableSingletonsNearbyFairsActivity.visitWebsiteButtonContent)
                                    }
                                    // Opens the update form prefilled for this fair's id.
                                    Button(onClick = { openFairUpdate(context, fair.id) }, content = ComposableSingletonsNearbyFairsActivity.addOrUpdateFairButtonContent)
                                }
                            }
                        }
                    }
                }
            }
            // Placed last inside the Box so it overlays the bottom of the list.
            if (showFeedbackSheet.value) FeedbackSheet(showFeedbackSheet, showFeedbackDialog, Modifier.align(Alignment.BottomCenter))
        }
        // The dialog sits outside the Box. Dismissing it hides both the dialog and the sheet, so
        // the request stays hidden until the screen is created again.
        if (showFeedbackDialog.value) {
            FeedbackDialog("NearbyFairsActivity", onDismiss = {
                showFeedbackDialog.value = false
                showFeedbackSheet.value = false
            })
        }
    }

    /** The message when no fair is close enough, with a way to add one. */
    @Composable
    fun NoFairsFoundMessage() {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("No fairs found within $NEARBY_RADIUS_MILES miles of you.", color = Color.White, fontSize = 18.sp)
            Button(onClick = { NearbyFairsResultHandler(this@NearbyFairsActivity, 0).invoke(this@NearbyFairsActivity) }, modifier = Modifier.padding(top = 16.dp), content = ComposableSingletonsNearbyFairsActivity.missingFairButtonContent)
        }
    }

    /** The feedback request shown at the bottom of the screen. */
    @Composable
    private fun FeedbackSheet(sheet: MutableState<Boolean>, dialog: MutableState<Boolean>, modifier: Modifier) {
        Card(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text("Enjoying Fairs Near You? Tell us how we can make it better.")
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { sheet.value = false }) { Text("Not now") }
                    Button(onClick = { dialog.value = true }, content = ComposableSingletonsNearbyFairsActivity.sendFeedbackButtonContent)
                }
            }
        }
    }

    private fun openWebsite(fair: Fair) {
        // runCatching swallows a failure to build the URI or start the viewer, so the tap then
        // simply does nothing.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, fair.websiteUri())) }
    }

    companion object {
        /**
         * Inclusive bound in miles, compared against the converted distance in
         * onNearbyFairsLoaded.
         */
        const val NEARBY_RADIUS_MILES = 100
        const val FEEDBACK_PROMPT_USES = 3
        /**
         * Meters in one statute mile, used to convert Location.distanceBetween's meters.
         */
        private const val METERS_PER_MILE = 1609.344

        /** The fair update form on the main screen (fairId 0: a fair that is not listed yet). */
        @JvmStatic
        fun openFairUpdate(context: Context, fairId: Int) {
            // The route carries the id as text, so id 0 opens the empty add-a-fair form.
            context.startActivity(mainScreenIntent(context, "fair_update/$fairId"))
        }

        /** Home: the existing main screen. */
        @JvmStatic
        fun onNearbyContextAction(context: Context): Any {
            // CLEAR_TOP with SINGLE_TOP returns to an existing main screen in the task instead of
            // stacking a new one on top.
            context.startActivity(mainScreenIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            return Unit
        }

        /** Back: closes the screen. */
        @JvmStatic
        fun onNearbyContextActionSecond(context: Context): Any {
            (context as? android.app.Activity)?.finish()
            return Unit
        }

        /** The last known location (null when the device has none), then the fairs. */
        @JvmStatic
        fun onLocationReceived(activity: NearbyFairsActivity, location: Location?): Any {
            // A device with no cached location gets a message instead of a fetch, and the location
            // field keeps its old value.
            if (location == null) {
                activity.problem = "Your location is not available yet. Turn on location and try again."
                return Unit
            }
            // Stored before the fetch because onNearbyFairsLoaded reads it as the origin.
            activity.location = location
            // Both callbacks are posted to the UI thread, so state and field writes happen there
            // whatever thread the repository answers on.
            FairRepository.fetchFairs(
                { activity.runOnUiThread { NearbyFairsResultHandler(activity, 2).invoke(it) } },
                { activity.runOnUiThread { NearbyFairsResultHandler(activity, 3).invoke(it) } }
            )
            return Unit
        }

        /** Keeps the fairs with coordinates within the radius, nearest first. */
        @JvmStatic
        fun onNearbyFairsLoaded(activity: NearbyFairsActivity, fairs: List<Fair>): Any {
            // Without a stored location the result is dropped and the screen keeps showing what it
            // had.
            val here = activity.location ?: return Unit
            activity.nearbyFairs = fairs.mapNotNull { fair ->
                val lat = fair.latitude
                val lng = fair.longitude
                // A fair missing either coordinate is left out, not treated as far away.
                if (lat == null || lng == null) return@mapNotNull null
                val meters = FloatArray(1)
                // distanceBetween writes the distance in meters into element 0; one element is
                // enough because bearings are not read.
                Location.distanceBetween(here.latitude, here.longitude, lat, lng, meters)
                // Example: 80467.2 m divided by 1609.344 gives about 50.0 miles, which is kept;
                // anything above 100 is dropped.
                val miles = meters[0] / METERS_PER_MILE
                if (miles <= NEARBY_RADIUS_MILES) fair to miles else null
            }.sortedBy { it.second }
            return Unit
        }

        @JvmStatic
        fun onNearbyFairsError(activity: NearbyFairsActivity, error: Exception): Any {
            android.util.Log.e("NearbyFairs", "Finding nearby fairs failed", error)
            // The exception goes only to the log; the user sees a fixed message with the retry
            // button.
            activity.problem = "Could not load the fairs. Please try again later."
            return Unit
        }

        /** Composes the no-fairs message again with the given composer (compiled recompose scopes call this). */
        @JvmStatic
        fun rerenderNoFairsFoundMessage(activity: NearbyFairsActivity, flags: Int, composer: Composer, changed: Int): Any {
            val content: @Composable () -> Unit = { activity.NoFairsFoundMessage() }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, flags or 1)
            return Unit
        }
    }
}
