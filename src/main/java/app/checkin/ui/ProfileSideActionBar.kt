/*
 * Builds a vertical bar of square icon buttons for a profile screen. Four fixed entries and an
 * optional graveyard entry are gathered as (icon, label, click) triples. Each entry is then drawn
 * as a clipped black tile inside a dark rounded panel. The pet entry's click is wrapped in
 * PetUnlockAction with the unlock level and context, and each tile's click is wrapped again in
 * PetFeedNotifier; both are remembered, so the same instance survives recomposition until one of
 * its keys changes.
 */
package app.checkin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fair.quest.fairquest.R

/**
 * Draws four buttons, or five when showGraveyard is true, in the order Inventory, Shop, User Info,
 * Pet, Graveyard; each label also serves as the image's content description.
 */
@Composable
fun ProfileSideActionBar(
    unlockLevel: Int,
    showGraveyard: Boolean,
    onInventoryClick: () -> Unit,
    onShopClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onPetClick: () -> Unit,
    onGraveyardClick: () -> Unit,
    petActionIconRes: Int?,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val profileItemSize: Dp = 50.dp
    // A 48dp icon inside the 50dp tile leaves a 1dp border on each side, and Crop scaling fills
    // that square without stretching the image.
    val profileIconSize: Dp = 48.dp
    val profileItemCorner = RoundedCornerShape(10.dp)
    // A missing or zero resource id falls back to the default icon
    val petActionIcon = petActionIconRes?.takeIf { it != 0 } ?: R.drawable.dialog_icon

    // The cast requires the remembered PetUnlockAction to be usable as a () -> Unit. The list is
    // mutable so the graveyard entry can be appended after it is built.
    val items: MutableList<Triple<Int, String, () -> Unit>> = mutableListOf(
        Triple(R.drawable.icon_g_inventory, "Inventory", onInventoryClick),
        Triple(R.drawable.icon_g_shop, "Shop", onShopClick),
        Triple(R.drawable.icon_g_profile, "User Info", onDetailsClick),
        Triple(
            petActionIcon,
            "Pet",
            remember(unlockLevel, onPetClick, context) { PetUnlockAction(unlockLevel, onPetClick, context) } as () -> Unit,
        ),
    )
    if (showGraveyard) {
        items.add(Triple(R.drawable.icon_g_graveyard, "Graveyard", onGraveyardClick))
    }

    // The first padding offsets the panel 72dp from the top and 4dp from the end before the
    // background is painted; the second padding, applied after, keeps the tiles 4dp and 6dp inside
    // the panel edge.
    Box(
        modifier =
            modifier
                .padding(start = 0.dp, top = 72.dp, end = 4.dp, bottom = 0.dp)
                .background(Color(0xFF2C2C2C), RoundedCornerShape(14.dp))
                .padding(horizontal = 4.dp, vertical = 6.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items.forEach { (icon, label, onClick) ->
                val onItemClick = remember(label, onClick) { PetFeedNotifier(label, onClick) }
                Box(
                    modifier =
                        Modifier
                            .size(profileItemSize)
                            .clip(profileItemCorner)
                            .background(Color.Black)
                            .clickable(onClick = onItemClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = label,
                        modifier =
                            Modifier
                                .size(profileIconSize)
                                .clip(profileItemCorner),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * The side bar under the name and parameter names the profile screen uses: level, graveyard flag,
 * the five actions, the selected pet and the modifier. The pet id is no drawable, so the pet button
 * keeps its own icon.
 */
@Composable
fun profileSideActionBar(
    tabIndex: Int,
    isPremium: Boolean,
    onNavigate: () -> Any?,
    startScan: () -> Any?,
    logout: () -> Any?,
    tradeValue: () -> Any?,
    onTradeRequest: () -> Any?,
    selectedPetId: Int?,
    modifier: Modifier,
) = ProfileSideActionBar(tabIndex, isPremium, { onNavigate() }, { startScan() }, { logout() }, { tradeValue() }, { onTradeRequest() }, null, modifier)
