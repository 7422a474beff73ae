/*
 * Shows one vendor/performer application of the signed-in user and the fairs it is booked at. The
 * private Dashboard keeps the load result, the fair labels and a reload counter in remembered
 * state. A LaunchedEffect keyed on the application id and that counter fills these states. The
 * LazyColumn hands the profile and fair states to ProfileListBuilder, and dashboardItems turns
 * them into rows. Each load also copies the website into the file-level shownProfileWebsite, so
 * that value follows the most recently loaded dashboard.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import fair.quest.fairquest.fair_and_filters.formatDateShort

/** The website of the profile on the dashboard, for openProfileInBrowser. */
var shownProfileWebsite: String? = null

/**
 * The signed-in user's vendor/performer dashboard for one application (route
 * vendor_performer_profile/{applicationId}): name, type, tier, approval status, description,
 * contact and website, and the fairs the application is booked at. "Update" loads it again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VendorPerformerProfileScreen(navController: NavController, applicationId: Long) = Dashboard(navController, applicationId)

/**
 * The dashboard itself; VendorPerformerProfileScreen passes its arguments through.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Dashboard(navController: NavController, applicationId: Long) {
    /** null: loading; the profile otherwise (a missing one gives the message). */
    val profile = remember { mutableStateOf<Result<VendorPerformerProfile?>?>(null) }
    // Fair rows are kept as finished label strings, built once per load rather than during
    // composition.
    val fairs = remember { mutableStateOf<List<String>>(emptyList()) }
    // Bumping this counter is the only way to rerun the load for the same application.
    val reloads = remember { mutableIntStateOf(0) }
    // Reruns whenever the application id changes or Update is pressed; a rerun cancels a load
    // still in progress.
    LaunchedEffect(applicationId, reloads.intValue) {
        // Any exception from the lookup becomes a failure result, which shows the sign-in message.
        // A list without this id gives a success holding null. During a reload the previous result
        // stays on screen, since the state is not reset to null.
        profile.value = runCatching {
            VendorPerformerProfileRepository.getVendorPerformerApplicationsForCurrentUser().firstOrNull { it.id == applicationId }
        }
        // A failed or missing profile sets the shared website to null, so the link cannot open an
        // earlier profile's site.
        shownProfileWebsite = profile.value?.getOrNull()?.website
        // Entries without a fair id are dropped, and each remaining one costs a separate name
        // lookup.
        fairs.value = VendorPerformerProfileRepository.getFairsForApplication(applicationId).mapNotNull { fair ->
            val fairId = fair.fairId ?: return@mapNotNull null
            // An unknown name falls back to the id, e.g. fair 12 becomes "Fair 12".
            val name = VendorPerformerProfileRepository.getFairNameById(fairId) ?: "Fair $fairId"
            // The label gains both short-formatted dates in parentheses only when start and end
            // are both non-blank; otherwise it is just the name.
            if (fair.startDate.isNullOrBlank() || fair.endDate.isNullOrBlank()) name
            else "$name (${formatDateShort(fair.startDate)} - ${formatDateShort(fair.endDate)})"
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = dashboardTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF2C2C2C))
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Adds the profile and fair rows ahead of the Update button, so the button always ends
            // the list whatever state the load is in.
            ProfileListBuilder(profile, fairs, 0).invoke(this)
            // Incrementing the counter relaunches the effect above, which fetches both the profile
            // and the fairs again.
            item { Button(onClick = { reloads.intValue++ }, content = updateButtonLabel) }
        }
    }
}

/** The dashboard's rows: the profile (or why there is none), then its fairs. */
@Suppress("UNCHECKED_CAST")
fun dashboardItems(profileState: MutableState<*>, fairsState: MutableState<*>, scope: LazyListScope) {
    // The states arrive untyped, so the cast restores the type Dashboard stores in them.
    val result = profileState.value as Result<VendorPerformerProfile?>?
    val profile = result?.getOrNull()
    // Branch order matters: null means still loading, and a failure is checked before a missing
    // profile. Only a successful, non-null profile shows its details and fairs.
    when {
        result == null -> scope.item { Text("Loading…") }
        result.isFailure -> scope.item { Text("Sign in to see your vendor or performer profile.") }
        profile == null -> scope.item { Text("This application was not found.") }
        else -> {
            scope.item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(profile.businessName, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    // applicationType true means vendor, false means performer.
                    Text(if (profile.applicationType) "Vendor" else "Performer")
                    // Tier and status show with their first character upper-cased, e.g. "gold"
                    // becomes "Tier: Gold".
                    Text("Tier: ${profile.tier.replaceFirstChar { it.uppercase() }}")
                    Text("Status: ${profile.approvalStatus.replaceFirstChar { it.uppercase() }}")
                    profile.vendorType?.takeIf { it.isNotBlank() }?.let { Text("Type: $it") }
                    profile.description?.takeIf { it.isNotBlank() }?.let { Text(it) }
                    profile.contactName?.takeIf { it.isNotBlank() }?.let { Text("Contact: $it") }
                    profile.contactEmail?.takeIf { it.isNotBlank() }?.let { Text(it) }
                    // The tap goes through ProfileLambda, which takes no arguments, so the url
                    // shown here is not passed along with it.
                    profile.website?.takeIf { it.isNotBlank() }?.let {
                        Text("Website: $it", color = Color(0xFF1565C0), modifier = Modifier.clickable { ProfileLambda().invoke() })
                    }
                }
            }
            // Fair rows appear only under a loaded profile, and the list is read as the string
            // labels Dashboard built.
            val fairs = fairsState.value as List<String>
            scope.item { Text("Your Fairs", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 12.dp)) }
            // An empty list still shows the heading, followed by a placeholder line.
            if (fairs.isEmpty()) scope.item { Text("No fairs booked yet.") }
            else scope.items(fairs) { Text(it, modifier = Modifier.fillMaxWidth()) }
        }
    }
}
