package app.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fair.quest.fairquest.R

/**
 * Displays the premium info image.
 */
@Composable
fun PremiumImageScreen() {

    // --------------------------
    // 1) Simple centered box
    // --------------------------
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {

        // --------------------------
        // 2) Display image
        // --------------------------
        Image(
            painter = painterResource(R.drawable.failed_submissions),
            contentDescription = "Premium Info",
            modifier = Modifier
                .fillMaxWidth() // responsive width
                .wrapContentHeight()
        )
    }
}

/** The premium image under the name the vendor/performer screen's compiled body calls. */
@Composable
fun showPremiumImage() = PremiumImageScreen()
