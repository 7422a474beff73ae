/*
 * Builds the rows of a lazy list as a function over LazyListScope. Five fixed rows come first, in
 * order: menu, banner, home buttons, a card with the level and message state, and social links.
 * After them come a fairs section and a vendors/performers dropdown, each added only when its
 * lists hold items.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.compose.screens.DropdownItemsContent
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.fair_and_filters.HighlightedFair
import fair.quest.fairquest.vendor_performer.Vendor
import fair.quest.fairquest.vendor_performer.Performer

class HomeFeedContent(
    val fairs: SnapshotStateList<HighlightedFair>,
    val vendors: SnapshotStateList<Vendor>,
    val performers: SnapshotStateList<Performer>,
    val img: Painter,
    val navController: NavController,
    val activity: MainActivity,
    val levelState: State<Int>,
    val messageState: State<String>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {

        listScope.item {
            app.compose.screens.MenuContent()
        }

        listScope.item {
            // BannerItem receives the item scope as an argument, unlike the card below, which is
            // called with no arguments.
            BannerItem(img).invoke(this)
        }

        listScope.item {
            HomeButtonsItem(navController)
        }

        listScope.item {
            HomeCardItem(activity,  levelState, messageState,navController)()
        }

        listScope.item {
            SocialLinksRow()
        }

        if (fairs.isNotEmpty()) {
            listScope.item {  SwitchableContentLambda(fairs,0)()}
        }

        // The dropdown row is left out only when both vendors and performers are empty; one
        // non-empty list is enough to show it.
        if (vendors.isNotEmpty() || performers.isNotEmpty()) {
            listScope.item {
                DropdownItemsContent(1,performers, navController, vendors)()
            }
        }

    }

}
