/*
 * Renders one showcase entry as a card and routes its taps. A tap on the card body looks the name
 * up in the vendor and performer lists held by ShowcaseSelectionHolder. On a match it opens the
 * main screen on the showcase_detail route. A tap on the website line hands its url and the
 * context to SummaryLambda. The public ShowcaseCard only forwards to the private content
 * composable. selectShowcaseEntry runs before the detail page opens, so the holder already points
 * at the tapped entry.
 */
package fair.quest.fairquest.vendor_performer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fair.quest.fairquest.fair_and_filters.mainScreenIntent

/**
 * A vendor or performer on the showcase: image, name (with a star when premium), description,
 * tags, extra images, special offer and website (tapping it opens the site). Tapping the card
 * selects the entry with this name in ShowcaseSelectionHolder and opens its showcase page.
 */
@Composable
fun ShowcaseCard(
    name: String,
    description: String?,
    imageUrl: String?,
    website: String?,
    isPremium: Boolean,
    tags: List<String>?,
    extraImages: List<String>?,
    specialOffer: String?
) = ShowcaseCardContent(name, description, imageUrl, website, isPremium, tags, extraImages, specialOffer)

/**
 * The card itself; ShowcaseCard passes its arguments through.
 */
@Composable
private fun ShowcaseCardContent(
    name: String,
    description: String?,
    imageUrl: String?,
    website: String?,
    isPremium: Boolean,
    tags: List<String>?,
    extraImages: List<String>?,
    specialOffer: String?
) {
    // Captured during composition so the click lambdas below can start activities from it.
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .semantics { ShowcaseCardLambda().invoke(this) }
            .clickable {
                // Navigation happens only when the name matches an entry; a name in neither list
                // leaves the card doing nothing on tap, so no detail page opens on an earlier
                // selection.
                if (selectShowcaseEntry(name)) context.startActivity(mainScreenIntent(context, "showcase_detail"))
            }
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A null, empty or whitespace-only URL skips the header image entirely rather than
            // leaving its 160 dp slot empty.
            if (!imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = name,
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // Premium entries get a leading star in the title, e.g. name "Ye Olde Forge" shows as
            // "★ Ye Olde Forge".
            Text(if (isPremium) "★ $name" else name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            description?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // Each tag gets a # prefix and they are joined by a middle dot, e.g. [food, music]
            // gives "#food · #music"; a null or empty list shows no line.
            tags?.takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" · ") { tag -> "#$tag" }, style = MaterialTheme.typography.labelMedium) }
            // Extra images scroll horizontally as 72 dp cropped thumbnails with no content
            // description; a null or empty list adds no row.
            extraImages?.takeIf { it.isNotEmpty() }?.let { images ->
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(images) { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(72.dp), contentScale = ContentScale.Crop) }
                }
            }
            specialOffer?.takeIf { it.isNotBlank() }?.let { Text("Special Offer: $it", fontWeight = FontWeight.SemiBold) }
            // A null or blank website shows nothing; otherwise the whole text line is the tap
            // target, and the url is passed on as given.
            website?.takeIf { it.isNotBlank() }?.let { url ->
                Row {
                    Text(
                        "Website: $url",
                        color = Color(0xFF1565C0),
                        modifier = Modifier.clickable { SummaryLambda(url, context, 0).invoke() }
                    )
                }
            }
        }
    }
}

/**
 * Selects the vendor, else the performer, named [name] among the showcase lists in
 * ShowcaseSelectionHolder; false when neither list has it.
 */
fun selectShowcaseEntry(name: String): Boolean {
    // Vendors are searched first, so a name present in both lists selects the vendor; matching is
    // exact and case-sensitive, and among duplicates the first in list order wins.
    val vendor = ShowcaseSelectionHolder.vendorList.firstOrNull { it.name == name }
    val performer = if (vendor == null) ShowcaseSelectionHolder.performerList.firstOrNull { it.name == name } else null
    // With no match the holder is left as it was.
    if (vendor == null && performer == null) return false
    // Both fields are written together, so exactly one ends up non-null and whichever entry was
    // selected before is cleared.
    ShowcaseSelectionHolder.selectedVendor = vendor
    ShowcaseSelectionHolder.selectedPerformer = performer
    return true
}
