/*
 * Shows a fair's photo quest screen. It loads the fair, then lists six fixed quest steps, each
 * with its saved photo and a button that opens the camera route for that step. Each step's saved
 * path is fetched on its own, and a non-empty path disables that step's button. The button
 * navigates only when today falls within one of the fair's eight date ranges. Helpers read the
 * device's last known location and insert a check-in row for the signed-in user.
 */
package app.camera

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.SupabaseHolder
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.location.LocationServices
import fair.quest.fairquest.R
import fair.quest.fairquest.fair_and_filters.Fair
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.tasks.await
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun PhotoQuestScreen(
    navController: NavController,
    context: Context,
    fairId: Int,
    fairName: String?,
    fairImageUrl: String?,
    label: String?

) {
    // Load the fair
    var loadedFair by remember { mutableStateOf<Fair?>(null) }
    // Keyed on Unit, this runs once while the screen stays composed, so a later change to fairId
    // does not refetch.
    LaunchedEffect(Unit) {
        loadedFair = fetchFair(fairId)
    }

    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        if (loadedFair == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // While the fair is still null, only the background and spinner are drawn and
            // composition returns here, so nothing below reads the fair. Setting loadedFair
            // triggers a recomposition that gets past this point.
            return
        }
    }
    // The non-null assertion holds because the early return above covers the null case.
    val fair = loadedFair!!

    // Each key is used three ways: it becomes the button text, it is the route segment passed to
    // the camera screen, and it is the lookup key for the saved photo.
    val steps = listOf(
        "main_entrance",
        "gate",
        "food_court",
        "stage",
        "market",
        "costume_contest"
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text("📸 Fair Photo Quests", style = MaterialTheme.typography.headlineSmall, color = Color.White)
        Spacer(Modifier.height(12.dp))
        Image(
            painter = rememberAsyncImagePainter(fair.imageUrl ?: ""),
            contentDescription = "Fair Image",
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(Modifier.height(20.dp))

        // Button text comes from splitting on underscores and capitalising each word, so
        // "food_court" becomes "Food Court". This local label hides the label parameter.
        steps.forEach { step ->
            val label = step.split("_").joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
            // Keyed on step, each quest keeps its own saved path.
            var photo by remember(step) { mutableStateOf<String?>(null) }

            // Load the saved photo path for this step
            LaunchedEffect(step) {
                // Until this fetch finishes, photo is null, so the step's button shows as enabled.
                photo = fetchStepPhoto(fair, step)
            }

            // Check if current date is within fair range
            val isInAnyWeekRange = remember {
                val today = LocalDate.now()
                val formatter = DateTimeFormatter.ISO_DATE
                // The main range is checked first, then the week 2 to week 8 pairs. Any pair with
                // a null or empty bound never matches. The result is remembered without keys, so
                // it is not recomputed on recomposition or if the date changes while the screen is
                // open.
                isDateInRange(today, fair.startDate, fair.endDate, formatter) ||
                        listOf(
                            fair.week2StartDate to fair.week2EndDate,
                            fair.week3StartDate to fair.week3EndDate,
                            fair.week4StartDate to fair.week4EndDate,
                            fair.week5StartDate to fair.week5EndDate,
                            fair.week6StartDate to fair.week6EndDate,
                            fair.week7StartDate to fair.week7EndDate,
                            fair.week8StartDate to fair.week8EndDate
                        ).any { (start, end) -> isDateInRange(today, start, end, formatter) }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // An empty path is treated the same as null: there is no thumbnail, no text and
                // the button stays enabled.
                val file = photo?.takeIf { it.isNotEmpty() }?.let { File(it) }
                // A thumbnail is shown only when the path points to a file that exists on this
                // device. Otherwise the else branch shows a text note instead.
                if (file != null && file.exists()) {
                    Image(
                        painter = rememberAsyncImagePainter(Uri.fromFile(file)),
                        contentDescription = "Uploaded $label Photo",
                        modifier = Modifier
                            .width(150.dp)
                            .height(80.dp)
                            .clip(MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.height(4.dp))
                }else {
                    // Photo was taken but the file is not available on this device
                    photo?.takeIf { it.isNotEmpty() }?.let {
                        Text("✅ Photo was taken for this fair.", color = Color.White, style = MaterialTheme.typography.bodyMedium)
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }

            Button(
                onClick = {
                    if (isInAnyWeekRange) {
                        // The route carries the step key, the fair id and the URL-encoded fair
                        // name. A null name becomes an empty segment, and encoding keeps spaces or
                        // slashes in the name from splitting the route.
                        navController.navigate("custom_camera_screen/$step/$fairId/${Uri.encode(fair.name ?: "")}")
                    } else {
                        Toast.makeText(context, "Photo quests are only available during the fair.", Toast.LENGTH_SHORT).show()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = photo.isNullOrEmpty(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (
                        !photo.isNullOrEmpty()
                    ) Color.DarkGray else MaterialTheme.colorScheme.primary,
                    contentColor = Color.White,
                    disabledContainerColor = Color.DarkGray,
                    disabledContentColor = Color.White
                )
            ) {
                Text(label)
            }
        }
    }

}

suspend fun fetchLastLocation(context: Context): Pair<Double?, Double?> {
    return try {
        // The location is null when no last location is known, and any exception from the call
        // also yields a pair of nulls.
        val location = LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
        Pair(location?.latitude, location?.longitude)
    } catch (e: Exception) {
        e.message
        Pair(null, null)
    }
}



// Helper function to check if date is in the range
fun isDateInRange(date: LocalDate, start: String?, end: String?, formatter: DateTimeFormatter): Boolean {
    // A missing or empty bound returns false, so an unset week range never counts as current.
    if (start.isNullOrEmpty() || end.isNullOrEmpty()) return false
    // The bounds are parsed as ISO dates such as yyyy-MM-dd. A malformed string throws here,
    // because this function does not catch it.
    val startDate = LocalDate.parse(start)
    val endDate = LocalDate.parse(end)
    // Both ends are inclusive, so a date equal to the start or the end counts as in range.
    return !date.isBefore(startDate) && !date.isAfter(endDate)
}


suspend fun insertFairCheckin(
    imageUrl: String,
    latitude: Double?,
    longitude: Double?,
    label: String,
    fairId : Int,
) {
    // A failed insert is thrown on to the caller, so a check-in that was not stored is not taken as done.
    try {

        val client = SupabaseHolder.client

        val user = client.auth.currentUserOrNull()
        // With no signed-in user, this returns without inserting and without an error, so the
        // caller cannot tell that nothing was stored.
        val userId = user?.id ?: return

        val checkinData = FairPhotoCheckin(
            userId = userId,
            fairId = fairId,
            imageUrl = imageUrl,
            latitude = latitude,
            longitude = longitude,
            label = label
        )

        // One row is inserted into fair_photo_checkins, combining the user id with the fair id,
        // image URL, coordinates and label.
        client.postgrest.from("fair_photo_checkins")
            .insert(checkinData)

    } catch (e: Exception) {
        throw e
    }
}
