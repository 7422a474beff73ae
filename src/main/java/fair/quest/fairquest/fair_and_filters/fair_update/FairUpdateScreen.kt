/*
 * Builds the add-or-correct form for one fair and sends it as a review request. The form state
 * lives in a FairUpdateForm remembered per fairId; for a positive id a LaunchedEffect loads the
 * fair and copies it in with fillFrom, leaving the form empty if loading fails. Each Field shows
 * one MutableState, and the state, ZIP and date fields send edits through filter functions that
 * rewrite the text before it is stored. Submit converts the form with toRequest and inserts it
 * through the shared Supabase client, then either shows a toast and pops back or shows an error
 * line.
 */
package fair.quest.fairquest.fair_and_filters.fair_update

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.SupabaseHolder
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.FairRepository
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The table the update requests go to, for review before they change renaissance_fairs. */
const val FAIR_UPDATE_TABLE = "fair_update_requests"

/**
 * The fair update form (route fair_update/{fairId}): a listed fair's details filled in for
 * correction, or an empty form for a fair that is not listed (fairId 0). "Submit" stores a
 * FairUpdateRequest in [FAIR_UPDATE_TABLE] (submitted_by: the signed-in email, else "anonymous")
 * and goes back; the fair itself is not changed here.
 */
@Composable
fun FairUpdateScreen(fairId: Int, navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on fairId, so a different id starts a fresh form while recompositions keep the typed
    // text.
    val form = remember(fairId) { FairUpdateForm() }
    val sending = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    // Also keyed on fairId; an id of 0 or below skips loading. A fetch that finishes after the
    // user has started typing overwrites the typed fields.
    LaunchedEffect(fairId) {
        if (fairId > 0) runCatching { FairRepository.fetchFairByIdSuspend(fairId) }.onSuccess { form.fillFrom(it) }
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The same positive-id test as the loader chooses the title, so id 0 reads as adding a
        // fair.
        Text(if (fairId > 0) "Update Fair Info" else "Add a Fair", style = MaterialTheme.typography.headlineSmall)
        Text("Your changes are reviewed before they appear in the app.", style = MaterialTheme.typography.bodyMedium)
        Field("Fair name", form.name)
        Field("Address", form.address)
        Field("City", form.city)
        // This custom onChange replaces the default direct assignment, so the text is normalized
        // first: "tx " becomes "TX".
        Field("State (e.g. TX)", form.state) { onFirstFieldChanged(form.state, it) }
        Field("ZIP", form.zip, KeyboardType.Number) { onSecondFieldChanged(form.zip, it) }
        Field("Website", form.website, KeyboardType.Uri)
        Field("Image URL", form.imageUrl, KeyboardType.Uri)
        // One labelled row per pair in the form's fixed list of ten, numbered from 1.
        form.weekends.forEachIndexed { i, (start, end) ->
            Text("Weekend ${i + 1} (yyyy-MM-dd)", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Field("Start", start, KeyboardType.Number, Modifier.weight(1f)) { onThirdFieldChanged(start, it) }
                Field("End", end, KeyboardType.Number, Modifier.weight(1f)) { onThirdFieldChanged(end, it) }
            }
        }
        if (failed.value) Text("Could not send the update. Please try again.", color = MaterialTheme.colorScheme.error)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { navController.popBackStack() }) { Text("Cancel") }
            // A name of only spaces keeps Submit disabled, and the sending flag blocks a second
            // tap until the outcome is known.
            Button(
                enabled = form.name.value.isNotBlank() && !sending.value,
                onClick = {
                    sending.value = true
                    failed.value = false
                    scope.launch {
                        // Any exception from the client, the auth lookup or the insert counts as
                        // failure; only the boolean is kept.
                        val sent = runCatching {
                            val client = SupabaseHolder.client
                            // The inner runCatching turns an auth error into "anonymous" instead
                            // of failing the whole send.
                            val by = runCatching { client.auth.currentUserOrNull()?.email }.getOrNull() ?: "anonymous"
                            // A fairId of 0 is sent as null, so the request carries no fair id.
                            client.postgrest[FAIR_UPDATE_TABLE].insert(form.toRequest(fairId.takeIf { it > 0 }, by))
                        }.isSuccess
                        // Switches to the main dispatcher before changing state, showing the toast
                        // and navigating; on failure the form and its text stay for another try.
                        withContext(Dispatchers.Main) {
                            sending.value = false
                            if (sent) {
                                Toast.makeText(context, "Thank you! Your update was sent for review.", Toast.LENGTH_SHORT).show()
                                navController.popBackStack()
                            } else {
                                failed.value = true
                            }
                        }
                    }
                }
            ) { Text(if (sending.value) "Sending…" else "Submit") }
        }
    }
}

/**
 * The default onChange stores text as typed. The default modifier fills the width, and the weekend
 * rows replace it with weight(1f) to split the row in two.
 */
@Composable
private fun Field(
    label: String,
    state: MutableState<String>,
    keyboard: KeyboardType = KeyboardType.Text,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onChange: (String) -> Unit = { state.value = it }
) {
    OutlinedTextField(
        value = state.value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboard),
        modifier = modifier
    )
}

/** The form's fields; weekends are ten (start, end) pairs. */
class FairUpdateForm {
    val name = mutableStateOf("")
    val address = mutableStateOf("")
    val city = mutableStateOf("")
    val state = mutableStateOf("")
    val zip = mutableStateOf("")
    val website = mutableStateOf("")
    val imageUrl = mutableStateOf("")
    /**
     * Ten independent pairs created once; index i is weekend i + 1, matching the weekN fields in
     * toRequest.
     */
    val weekends: List<Pair<MutableState<String>, MutableState<String>>> = List(10) { mutableStateOf("") to mutableStateOf("") }

    /**
     * Null fair values become empty strings. Only the eight listed start/end pairs are written, so
     * pairs 9 and 10 keep their current text.
     */
    fun fillFrom(fair: Fair) {
        name.value = fair.name ?: ""
        address.value = fair.address ?: ""
        city.value = fair.city ?: ""
        state.value = fair.state ?: ""
        zip.value = fair.zip ?: ""
        website.value = fair.website ?: ""
        imageUrl.value = fair.imageUrl ?: ""
        listOf(
            fair.startDate to fair.endDate, fair.week2StartDate to fair.week2EndDate,
            fair.week3StartDate to fair.week3EndDate, fair.week4StartDate to fair.week4EndDate,
            fair.week5StartDate to fair.week5EndDate, fair.week6StartDate to fair.week6EndDate,
            fair.week7StartDate to fair.week7EndDate, fair.week8StartDate to fair.week8EndDate
        ).forEachIndexed { i, (start, end) ->
            weekends[i].first.value = start ?: ""
            weekends[i].second.value = end ?: ""
        }
    }

    /** Blank fields are sent as null. */
    fun toRequest(fairId: Int?, submittedBy: String?): FairUpdateRequest {
        // Trims, then maps empty to null: "  " becomes null and " Austin " becomes "Austin".
        fun v(s: MutableState<String>) = s.value.trim().ifEmpty { null }
        val w = weekends.map { (s, e) -> v(s) to v(e) }
        return FairUpdateRequest(
            fair_id = fairId, name = v(name), address = v(address), city = v(city), state = v(state), zip = v(zip),
            website = v(website), image_url = v(imageUrl),
            start_date = w[0].first, end_date = w[0].second,
            week2_start_date = w[1].first, week2_end_date = w[1].second,
            week3_start_date = w[2].first, week3_end_date = w[2].second,
            week4_start_date = w[3].first, week4_end_date = w[3].second,
            week5_start_date = w[4].first, week5_end_date = w[4].second,
            week6_start_date = w[5].first, week6_end_date = w[5].second,
            week7_start_date = w[6].first, week7_end_date = w[6].second,
            week8_start_date = w[7].first, week8_end_date = w[7].second,
            week9_start_date = w[8].first, week9_end_date = w[8].second,
            week10_start_date = w[9].first, week10_end_date = w[9].second,
            submitted_by = submittedBy
        )
    }
}

/** The state field: two capital letters. */
fun onFirstFieldChanged(state: MutableState<in String>, value: String): Any {
    // Keeps letters only, takes the first two and uppercases them: "t3x" gives "TX", "Texas" gives
    // "TE".
    state.value = value.filter { it.isLetter() }.take(2).uppercase()
    return Unit
}

/** The ZIP field: digits and a dash (ZIP+4), at most 10 characters. */
fun onSecondFieldChanged(state: MutableState<in String>, value: String): Any {
    // Drops everything but digits and dashes, then caps the length: "78701-1234" stays whole at
    // ten characters. Where the dash sits is not checked.
    state.value = value.filter { it.isDigit() || it == '-' }.take(10)
    return Unit
}

/** A date field (yyyy-MM-dd): digits and dashes, at most 10 characters. */
fun onThirdFieldChanged(state: MutableState<in String>, value: String): Any {
    // Slashes, spaces and letters are removed rather than converted, so slash-separated input
    // loses its separators; the shape is not validated and the text is sent as typed.
    state.value = value.filter { it.isDigit() || it == '-' }.take(10)
    return Unit
}

/** Composes the form again with the given composer (FairUpdateContent, a compiled recompose scope, calls this). */
fun recomposeFairUpdateScreen(fairId: Int, navController: NavController, flags: Int, composer: Composer, changed: Int): Any {
    val content: @Composable () -> Unit = { FairUpdateScreen(fairId, navController) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, flags or 1)
    return Unit
}
