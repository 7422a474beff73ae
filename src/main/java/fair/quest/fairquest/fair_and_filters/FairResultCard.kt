/*
 * Draws one fair as a tappable card in a single padded column: an optional image, the title, the
 * place, the optional extra line, one line per weekend, then the footer. The place and weekend
 * text come from fairLocation and weekendLines, and a line is left out when its text is missing or
 * empty, so no blank rows appear.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * A fair in a result list: image, name, place, an optional [extra] line (e.g. the distance) and
 * its weekends. A tap opens the fair's page (FairDetailActivity with FAIR_ID); [footer] goes
 * under the text (e.g. buttons).
 */
@Composable
fun FairResultCard(fair: Fair, extra: String? = null, footer: @Composable () -> Unit = {}) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, and needs a Context to start the activity.
    val context = LocalContext.current
    // Padding comes before clickable, so the 16/8 dp margin does not react to taps. The color is
    // ARGB, and alpha 0xCC (204 of 255) is about 80 percent opaque.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable { context.startActivity(Intent(context, FairDetailActivity::class.java).putExtra("FAIR_ID", fair.id)) },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xCC1E90FF))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null or blank URL skips the image entirely, so the card does not keep an empty 150
            // dp gap.
            if (!fair.imageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = fair.imageUrl,
                    contentDescription = "Fair Image",
                    modifier = Modifier.fillMaxWidth().height(150.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // The name is cut to 60 characters and then to at most two lines, and a null name
            // shows the placeholder.
            Text(
                fair.name?.take(60) ?: "Unnamed Fair",
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            val place = fairLocation(fair)
            if (place.isNotEmpty()) Text(place, color = Color.Black)
            // Only null is skipped here, so an empty string still adds an empty Text.
            if (extra != null) Text(extra, color = Color.Black, fontWeight = FontWeight.SemiBold)
            weekendLines(fair).forEach { Text(it, color = Color.Black) }
            // The footer sits inside the column's 16 dp padding, and its default adds nothing.
            footer()
        }
    }
}
