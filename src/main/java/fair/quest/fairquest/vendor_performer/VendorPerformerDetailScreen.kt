/*
 * Renders the showcase page for one vendor or performer, whichever ShowcaseSelectionHolder has
 * selected, with the vendor taking precedence. The page shows a logo, name and details card, and a
 * LaunchedEffect loads that application's fairs on the IO dispatcher. It resolves a name for each
 * fair and publishes the list to Compose state on the main thread, and an "Upcoming Fairs" card
 * renders from that list. Tapping a fair row opens FairDetailActivity, and "See all fairs" goes
 * through openAllFairs. That call fills ShowcaseSelectionHolder.selectedFairList before it starts
 * the list activity. formatDate reformats date strings, and the small helper functions at the end
 * return Unit or clear a Boolean state.
 */
package fair.quest.fairquest.vendor_performer

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import fair.quest.fairquest.R
import app.compose.screens.TopMenuBar
import fair.quest.fairquest.fair_and_filters.FairDetailActivity
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfileRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ShowcaseDetailScreen() {
    val context = LocalContext.current
    // The vendor and performer are read from the holder during composition; if both are null, the
    // body shows the error text and the effect loads nothing.
    val vendor = ShowcaseSelectionHolder.selectedVendor
    val performer = ShowcaseSelectionHolder.selectedPerformer

    // Retrieve the image resource from drawable folder
    val imageId = R.drawable.fairquest_background4
    val backgroundPainter: Painter = painterResource(id = imageId)
    val navController = rememberNavController()
    // The list is typed as Any, but the effect only ever adds ShowcaseFairEntry objects, and the
    // cast in the row click handler relies on that.
    var fairsForShowcase = remember { mutableStateOf<List<Any>>(emptyList()) }

    // Controls whether the profile dialog is shown
    val showProfileDialog = remember { mutableStateOf(false) }

    // Keyed on both selections, so the effect cancels and restarts when either one changes between
    // compositions.
    LaunchedEffect(vendor, performer) {
        // The vendor's applicationId wins when both are set; if it is null, the performer's is
        // used, and if both are null the fair list stays empty and no fairs card appears.
        val applicationId = vendor?.applicationId ?: performer?.applicationId
        if (applicationId != null) {
            // Runs on the IO dispatcher in the effect's scope, so this work is cancelled when
            // the effect restarts or the screen leaves composition.
            launch(Dispatchers.IO) {
                // Fairs are fetched once per effect run, and then a separate getFairNameById call
                // runs for each fair, one after another in this coroutine.
                val activeFairs = VendorPerformerProfileRepository.getFairsForApplication(applicationId)
                val fairsWithNames = mutableListOf<Any>()
                activeFairs.forEach { fair ->
                    val fairId = fair.fairId ?: return@forEach
                    // When no name is found, a label is built from the id, e.g. id 12 gives "Fair
                    // 12".
                    val name = VendorPerformerProfileRepository.getFairNameById(fairId) ?: "Fair $fairId"
                    fairsWithNames.add(ShowcaseFairEntry(fairId, name, fair.startDate, fair.endDate))
                }

                // Compose state is written on the main thread, and the new list replaces the old
                // one whole rather than being merged.
                withContext(Dispatchers.Main) {
                    fairsForShowcase.value = fairsWithNames
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Background image
        Image(
            painter = backgroundPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The dialog stays composed while the flag is true; dismissing it or pressing its confirm
        // button sets the flag to false, which removes it on the next recomposition.
        if (showProfileDialog.value) {
            ProfileDialog(
                "ShowcaseDetailScreen",
                { showProfileDialog.value = false },
                { showProfileDialog.value = false }
            )
        }

        // Top menu bar below the status bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .zIndex(2f)
        ) {
            // Every action passed to the bar is an empty lambda, so its taps do nothing on this
            // screen.
            TopMenuBar(
                "showcase_detail",
                {},
                {},
                {},
                onAction4 = {},
                onAction5 = {},
                onAction6 = {}
            )
        }

        // Main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp, 80.dp, 16.dp, 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // The vendor branch and the performer branch below build the same layout; only the
            // source object and the image description differ.
            if (vendor != null) {
                // Vendor logo
                val vendorLogo = vendor.imageUrl
                // A null, empty or whitespace-only URL skips both the image and its 12dp spacer,
                // so the name box moves up to the top.
                if (!vendorLogo.isNullOrBlank()) {
                    AsyncImage(
                        model = vendorLogo,
                        contentDescription = "Vendor Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(220.dp)
                            .clip(MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Vendor Name
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFAA8452),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    Text(
                        text = vendor.name,
                        color = Color.Black,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Vendor details card
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFAA8452))
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // takeIf drops only empty strings, so a description made only of spaces
                        // still renders as a Text and adds an 8dp spacer.
                        vendor.description?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = it,
                                color = Color.Black,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // The website is shown as blue text with a "Website: " prefix and is not
                        // clickable here.
                        vendor.website?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = "Website: $it",
                                color = Color.Blue,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // The special offer is the last row of the card, so no spacer follows it.
                        vendor.specialOffer?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = "Special Offer: $it",
                                color = Color.Black,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            } else if (performer != null) {
                // Performer logo
                val performerLogo = performer.imageUrl
                // Same rules as the vendor logo: a blank or null URL means no image and no spacer.
                if (!performerLogo.isNullOrBlank()) {
                    AsyncImage(
                        model = performerLogo,
                        contentDescription = "Performer Image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(220.dp)
                            .clip(MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Performer Name
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFAA8452),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    Text(
                        text = performer.name,
                        color = Color.Black,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Performer details card
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFAA8452))
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        performer.description?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = it,
                                color = Color.Black,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        performer.website?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = "Website: $it",
                                color = Color.Blue,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        performer.specialOffer?.takeIf { it.isNotEmpty() }?.let {
                            Text(
                                text = "Special Offer: $it",
                                color = Color.Black,
                                fontSize = 16.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            } else {
                // Reached only when neither a vendor nor a performer is selected.
                Text(
                    text = "⚠️ This profile could not be loaded.",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Red
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            // The card is hidden until the effect has published at least one entry.
            if (fairsForShowcase.value.isNotEmpty()) {
                // Entries are grouped by their toString() text, and each group becomes one row
                // labelled with that text. Entries whose strings are equal share a row. groupBy
                // keeps groups in the order their first entry appears.
                val groupedFairs = fairsForShowcase.value.groupBy { fair -> fair.toString() }

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFAA8452))
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = "Upcoming Fairs",
                            color = Color.Black,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Text(
                            text = "See all fairs",
                            color = Color.Blue,
                            modifier = Modifier.clickable { openAllFairs(context, vendor?.applicationId ?: performer?.applicationId) }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        groupedFairs.forEach { (rangeLabel, fairsInRange) ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        if (fairsInRange.isNotEmpty()) {
                                            val intent = Intent(context, FairDetailActivity::class.java)
                                            // Only the first entry of a group is opened, so the
                                            // other fairs in a shared row cannot be reached from
                                            // this row.
                                            val firstFair = fairsInRange.first()
                                            // The detail activity receives the fair's id under the
                                            // "FAIR_ID" extra key.
                                            intent.putExtra("FAIR_ID", (firstFair as ShowcaseFairEntry).fairId)
                                            context.startActivity(intent)
                                        }
                                    }
                                    .padding(vertical = 8.dp)
                            ) {
                                Text(
                                    text = rangeLabel,
                                    color = Color.Black,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Converts a yyyy-MM-dd string to MM-dd-yy with a two-digit year, using fresh formatters on each
 * call so no formatter instance is shared between calls.
 */
fun formatDate(inputDate: String): String = try {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val outputFormat = SimpleDateFormat("MM-dd-yy", Locale.US)
    // DateFormat.parse may stop before the end of the string, so trailing text after a valid date
    // is ignored; text it cannot parse throws and is handled by the catch below.
    val date = inputFormat.parse(inputDate)
    // A null result falls back to returning the input unchanged.
    if (date != null) outputFormat.format(date) else inputDate
} catch (e: Exception) {
    // Any parse failure returns the original string, so callers always get text back.
    inputDate
}

/**
 * All fairs of the application (fetchFairsForVendorOrPerformer) in ShowcaseSelectionHolder's
 * fair list, then the list screen.
 */
fun openAllFairs(context: android.content.Context, applicationId: Long?) {
    if (applicationId == null) return
    // The coroutine runs on the main thread, so startActivity is called there once the fetch
    // finishes.
    CoroutineScope(Dispatchers.Main).launch {
        // The holder is assigned before the activity starts, so the list screen can read it when
        // it opens. A failed fetch is logged and stored as an empty list, and the list screen is
        // still opened.
        ShowcaseSelectionHolder.selectedFairList = runCatching { fetchFairsForVendorOrPerformer(applicationId) }
            .onFailure { android.util.Log.e("ShowcaseDetail", "Loading the application's fairs failed", it) }
            .getOrDefault(emptyList())
        context.startActivity(Intent(context, VendorPerformerFairListActivity::class.java))
    }
}

/** A dialog over the showcase page; both buttons run their callback. */
@Composable
fun ProfileDialog(screenName: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both callbacks are supplied by the caller; this dialog holds no state of its own.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { androidx.compose.material3.TextButton(onClick = onConfirm) { Text("OK") } },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("Showcase") },
        text = { Text("Vendors and performers can apply for their own showcase page from their profile.") }
    )
}

/** Composes the showcase page again with the given composer (compiled recompose scopes call this). */
fun showcaseDetailScreenUpdate(flags: Int, composer: androidx.compose.runtime.Composer, changed: Int): Any {
    // Wraps ShowcaseDetailScreen in a lambda, which is then cast and called with the given
    // composer.
    val content: @Composable () -> Unit = { ShowcaseDetailScreen() }
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, flags or 1)
    return Unit
}

/** The showcase page's top bar actions, which do nothing there. */
fun ignoreFirstClick(): Any = Unit
/**
 * Like the function above, this one and the four after it take no input and return Unit as Any.
 */
fun ignoreSecondClick(): Any = Unit
fun ignoreThirdClick(): Any = Unit
fun ignoreFourthClick(): Any = Unit
fun ignoreFifthClick(): Any = Unit
fun ignoreSixthClick(): Any = Unit

/** Closes the profile dialog (dismissed). */
fun clearFlagOnDismiss(state: androidx.compose.runtime.MutableState<Boolean>): Any {
    // Writing false to a MutableState schedules recomposition of any composable that reads it.
    state.value = false
    return Unit
}

/** Closes the profile dialog (button). */
fun clearFlagOnClick(state: androidx.compose.runtime.MutableState<Boolean>): Any {
    // Does the same thing as clearFlagOnDismiss; the two are kept separate so the dismiss path and
    // the button path each have their own function.
    state.value = false
    return Unit
}
