package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavController
import app.compose.screens.DropdownItemsContent
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.fair_and_filters.HighlightedFair as Fair
import fair.quest.fairquest.vendor_performer.Vendor as FavoriteFair
import fair.quest.fairquest.vendor_performer.Performer as FilterFair

class FairListContent(
    val fairs: SnapshotStateList<Fair>,
    val favorites: SnapshotStateList<FavoriteFair>,
    val filters: SnapshotStateList<FilterFair>,
    val img: Painter,
    val viewModel: NavController,
    val activity: MainActivity,
    val showabout: State<Int>,
    val aboutText: State<String>
) : (LazyListScope) -> Unit {

    /**
     * The order of these item calls is the on-screen order: menu, banner, buttons, card and social
     * links, then the optional sections.
     */
    override fun invoke(listScope: LazyListScope) {

        listScope.item {
            app.compose.screens.MenuContent()
        }

        listScope.item {
            BannerItem(img).invoke(this)
        }

        listScope.item {
            HomeButtonsItem(viewModel)
        }

        listScope.item {
            HomeCardItem(activity,  showabout, aboutText,viewModel)()
        }

        listScope.item {
            SocialLinksRow()
        }

        // An empty list adds no item at all rather than an empty section.
        if (fairs.isNotEmpty()) {
            listScope.item {  SwitchableContentLambda(fairs,0)()}
        }

        // One section covers both lists and is shown when either of them has entries.
        if (favorites.isNotEmpty() || filters.isNotEmpty()) {
            listScope.item {
                DropdownItemsContent(1,filters, viewModel, favorites)()
            }
        }

    }

}
