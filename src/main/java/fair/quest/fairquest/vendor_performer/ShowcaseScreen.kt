/*
 * Shows a scrolling list of vendors followed by performers, each drawn as a ShowcaseCard, under
 * two header texts. The view model's vendor and performer streams are collected as Compose state,
 * so the list recomposes whenever either one emits. A separate function runs the same screen with
 * a composer it is given.
 */
package fair.quest.fairquest.vendor_performer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun ShowcaseScreen(model: ShowcaseViewModel = viewModel()) {
    // collectAsState with no initial value needs a StateFlow, whose current value becomes the
    // first frame's list.
    val vendors by model.vendors.collectAsState()
    val performers by model.performers.collectAsState()

    LazyColumn(modifier = Modifier.fillMaxSize().padding(12.dp)) {
        // The headers sit inside the list as its first item, so they scroll away with the cards.
        item {
            Text(
                "Meet the Vendors & Performers",
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            Text(
                "*Even if not premium Performers you still have the option to put additional images on your profile for a fee.",
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(bottom = 12.dp)
            )

        }
        // Arguments are positional, so their order must match ShowcaseCard's parameters exactly.
        items(vendors) { vendor ->
            ShowcaseCard(
                vendor.name,
                vendor.description,
                vendor.imageUrl,
                vendor.website,
                vendor.isPremium,
                vendor.tags,
                vendor.extraImages,
                vendor.specialOffer
            )
        }
        // Performers always follow every vendor; an empty list adds no cards, and the headers
        // still show.
        items(performers) { performer ->
            ShowcaseCard(
                performer.name,
                performer.description,
                performer.imageUrl,
                performer.website,
                performer.isPremium,
                performer.tags,
                performer.extraImages,
                performer.specialOffer
            )
        }
    }
}

/** Composes the showcase again with the given composer (FairUpdateContent variant 1, a compiled recompose scope, calls this). */
fun recomposeShowcaseScreen(model: ShowcaseViewModel, flags: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changed: Int): Any {
    val content: @Composable () -> Unit = { ShowcaseScreen(model) }
    // The cast treats the composable lambda as a plain function taking a composer and an int, and
    // flags or 1 sets that int's lowest bit.
    @Suppress("UNCHECKED_CAST")
    (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, flags or 1)
    return Unit
}
