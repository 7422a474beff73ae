/*
 * Keeps a vendor index and a performer index in remembered state, advances them from coroutines,
 * and shows at most one entry from each list as a weighted tile. A tap writes the entry to
 * ShowcaseSelectionHolder, navigates to showcase_detail and reports it to onSelected. The search
 * dialog's text field and Search button share one remembered query.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import fair.quest.fairquest.vendor_performer.Performer
import fair.quest.fairquest.vendor_performer.ShowcaseSelectionHolder
import fair.quest.fairquest.vendor_performer.Vendor

/**
 * Draws one showcase tile that passes data to onClick on tap. When hasImage is false, it puts a
 * 120dp spacer where the image would be, so the text lines up across tiles with and without
 * images.
 */
class RotatingShowcaseCard(
    private val onClick: (Any) -> Unit,
    private val data: Any,
    private val hasImage: Boolean,
    private val image: Painter,
    private val description: String
) {
    @Composable
    operator fun invoke() {
    Column(
    modifier = Modifier
    .fillMaxSize()
    .clickable { onClick(data) }
    .padding(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
    ) {
    if (hasImage) {
    Image(
    painter = image,
    contentDescription = description,
    modifier = Modifier
    .size(120.dp)
    .clip(RoundedCornerShape(12.dp)),
    contentScale = ContentScale.Crop
    )
} else {
    Spacer(Modifier.height(120.dp))
}
    Spacer(Modifier.height(8.dp))
    // Two lines with ellipsis keep long names inside the 200dp card the caller sets.
    Text(
    text = description,
    modifier = Modifier.fillMaxWidth(),
    color = Color.Black,
    textAlign = TextAlign.Center,
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2
    )
}
}
}

/**
 * The showcase of the home feed: a highlighted vendor and a highlighted performer side by side, the
 * vendor changing every 3 seconds and the performer every 5. A tap selects the entry for the
 * showcase detail screen and opens it.
 */
@Composable
fun RotatingShowcaseCard(vendors: List<*>, performers: List<*>, navController: NavController, onSelected: (Any) -> Unit) {
    // Reads below take these modulo the current list size, so an index left from a longer list
    // still lands in range; index 7 with 3 vendors shows vendors[1].
    val vendorIndex = remember { mutableStateOf(0) }
    val performerIndex = remember { mutableStateOf(0) }
    // Keyed on size, so the rotation restarts only when the count changes, not when entries are
    // replaced at the same size; an empty list launches nothing.
    LaunchedEffect(vendors.size) { if (vendors.isNotEmpty()) CycleIndexCoroutine(ArrayList(vendors), vendorIndex).run() }
    LaunchedEffect(performers.size) { if (performers.isNotEmpty()) RotateIndexCoroutine(performerIndex, performers).run() }
    // coerceAtLeast(1) prevents modulo by zero on an empty list; getOrNull then yields null and
    // listOfNotNull drops it, leaving zero, one or two entries.
    val shown = listOfNotNull(
        vendors.getOrNull(vendorIndex.value % vendors.size.coerceAtLeast(1)),
        performers.getOrNull(performerIndex.value % performers.size.coerceAtLeast(1))
    )
    if (shown.isEmpty()) return
    Row(Modifier.fillMaxWidth().padding(horizontal = 40.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (entry in shown) {
            // Other entry types show their toString with a null URL, which makes hasImage false.
            val (name, imageUrl) = when (entry) {
                is Vendor -> entry.name to entry.imageUrl
                is Performer -> entry.name to entry.imageUrl
                else -> entry.toString() to null
            }
            Card(Modifier.weight(1f).height(200.dp), colors = CardDefaults.cardColors(containerColor = Color(0xFFD6A865))) {
                // Each tap overwrites both holder fields before navigating, so picking a Vendor
                // clears any earlier Performer and the reverse.
                RotatingShowcaseCard(
                    onClick = { selected ->
                        ShowcaseSelectionHolder.selectedVendor = selected as? Vendor
                        ShowcaseSelectionHolder.selectedPerformer = selected as? Performer
                        navController.navigate("showcase_detail")
                        onSelected(selected)
                    },
                    data = entry, hasImage = !imageUrl.isNullOrBlank(),
                    image = rememberAsyncImagePainter(imageUrl), description = name
                )()
            }
        }
    }
}

/** The search dialog: a query field, Search (hands the query to [onSearch]) and Cancel. */
@Composable
fun SearchDialog(onDismiss: () -> Unit, onSearch: (String) -> Unit) {
    // Written by the text field and read by the Search button; it starts empty again whenever the
    // dialog re-enters composition.
    val query = remember { mutableStateOf("") }
    // The Search button and the keyboard's search action both pass query.value to onSearch; Cancel
    // and outside taps call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { SearchAndOnboardingButton({ onSearch(query.value) }, 0).invoke(currentComposer, 0) },
        dismissButton = { TextButton(onClick = onDismiss) { CancelButtonLambda(this) } },
        title = { Text("Find a Fair") },
        text = { SearchTextField(onSearch, query)() }
    )
}

/** The terms of use at first start: [onAccept] accepts them, [onDecline] declines. */
@Composable
fun TermsDialog(onAccept: () -> Unit, onDecline: () -> Unit) {
    // The empty onDismissRequest means back presses and outside taps do nothing, so only the two
    // buttons act.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TermsButtonsRow(onAccept, onDecline) },
        title = { Text("Terms of Use") },
        text = { Text("FairQuest uses your location to find fairs near you and keeps your profile, points and pets on its server. Accept the terms to continue.") }
    )
}

/** Accept ([onAccept]) and Decline ([onDecline]). */
@Composable
fun TermsButtonsRow(onAccept: () -> Unit, onDecline: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onDecline) { Text("Decline") }
        TextButton(onClick = onAccept) { Text("Accept") }
    }
}
