/*
 * Lists the signed-in user's vendor and performer applications and opens the dashboard of the
 * tapped one. The screen loads once into a remembered result state. It then hands that state and
 * the NavController to ProfileListBuilder with case 1, under a fixed heading. buildApplicationList
 * turns such a state into one card per application; each card navigates to
 * vendor_performer_profile/{id}. recomposeSelectionScreen invokes the screen's content with a
 * supplied composer and flags.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * The signed-in user's vendor and performer applications (route application_selection); a tap
 * opens that application's dashboard.
 */
@Composable
fun VendorPerformerSelectionScreen(navController: NavController) {
    /** null: loading. */
    val applications = remember { mutableStateOf<Result<List<VendorPerformerProfile>>?>(null) }
    // Keyed on Unit, the load runs once each time the screen enters composition, with no reload
    // button; any exception becomes a failure result.
    LaunchedEffect(Unit) {
        applications.value = runCatching { VendorPerformerProfileRepository.getVendorPerformerApplicationsForCurrentUser() }
    }
    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Text("Your Applications", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold) }
        ProfileListBuilder(applications, navController, 1).invoke(this)
    }
}

/** One row per application (or why there are none); a tap opens its dashboard. */
@Suppress("UNCHECKED_CAST")
fun buildApplicationList(state: MutableState<*>, navController: NavController, scope: LazyListScope): Any {
    // The untyped state is cast back to the result type the screen stores.
    val result = state.value as Result<List<VendorPerformerProfile>>?
    val list = result?.getOrNull()
    // A failure yields a null list and so shows the sign-in message; a success with no entries
    // shows the empty message instead.
    when {
        result == null -> scope.item { Text("Loading…") }
        list == null -> scope.item { Text("Sign in to see your vendor and performer applications.") }
        list.isEmpty() -> scope.item { Text("You have no vendor or performer applications yet.") }
        else -> scope.items(list) { application ->
            Card(modifier = Modifier.fillMaxWidth().clickable { navController.navigate("vendor_performer_profile/${application.id}") }) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(application.businessName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // Builds a summary line such as "Vendor · gold · approved"; unlike the
                    // dashboard, tier and status are shown exactly as stored.
                    Text("${if (application.applicationType) "Vendor" else "Performer"} · ${application.tier} · ${application.approvalStatus}")
                }
            }
        }
    }
    // Returns Unit so the function fits callers that expect a result object.
    return Unit
}

/** Composes the list again with the given composer (ScreenComposable, a compiled recompose scope, calls this). */
fun recomposeSelectionScreen(navController: NavController, flags: Int, composer: androidx.compose.runtime.Composer, changed: Int): Any {
    // Wrapping the screen in a composable lambda lets it be invoked directly with an explicit
    // composer.
    val content: @Composable () -> Unit = { VendorPerformerSelectionScreen(navController) }
    // The lowest bit is set in the flags before they are passed, together with the composer, as
    // the lambda's two arguments.
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, flags or 1)
    return Unit
}
