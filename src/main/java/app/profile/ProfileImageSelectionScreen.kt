/*
 * Shows a title over a grid of fixed drawable images laid out two per row, and reports the
 * resource ID of a tapped image through onImageSelected. The screen keeps no selection state of
 * its own, so highlighting or storing the choice is left entirely to the caller.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fair.quest.fairquest.R

/**
 * The images are compile-time drawable resource IDs, so the set on offer can only change by
 * editing this list.
 */
@Composable
fun ProfileImageSelectionScreen(onImageSelected: (Int) -> Unit) {
    // List of image resource IDs
    val images = arrayOf(
        R.drawable.adventurersrealm,
        R.drawable.concaveblack,
        R.drawable.concaveblack,
        R.drawable.sword_red,
        R.drawable.app_header_icons
    ).toList()

    // Fills the available space inside a 16dp inset, with content stacked from the top and centred
    // horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(text = "Select a Profile Image", fontSize = 20.sp)

        Spacer(modifier = Modifier.height(16.dp)) // Add space

        // group images in pairs of two
        Column (modifier =  Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally){
            // chunked(2) splits the five IDs into rows [a, b], [c, d] and [e]. With SpaceEvenly,
            // the single image in the last row ends up centred.
            images.chunked(2).forEach { rowImages ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tile is 100dp. Clipping comes before clickable in the chain, so the
                    // touch indication is also confined to the rounded 12dp corners.
                    rowImages.forEach { imageResId ->
                        Image(
                            painter = painterResource(id = imageResId),
                            contentDescription = "Profile Image",
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .clickable {
                                    // The raw drawable resource ID is passed on, not a painter or
                                    // a URL, so the caller must resolve it itself.
                                    onImageSelected(imageResId)
                                },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                // Because this runs after every row, including the last, an 8dp gap also trails
                // the final row.
                Spacer(modifier = Modifier.height(8.dp)) // Add space between rows
            }
        }
    }
}
