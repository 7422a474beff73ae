package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry

/** The composable lambdas (button labels, dialog texts, route bodies) that the home feed and the graph share. */
object FairListItems {
    /** The home buttons: the green one (the user's vendor/performer applications), the blue one (calendar). */
    val optionalButtonContent: @Composable RowScope.() -> Unit = { Text("My Showcase") }
    val mainButtonContent: @Composable RowScope.() -> Unit = { Text("Fair Calendar") }

    /** The level card: check in, change fair, pick a beast, and the arena dialog's title and text. */
    val checkInButtonContent: @Composable RowScope.() -> Unit = { Text("Check In") }
    val changeFairButtonContent: @Composable RowScope.() -> Unit = { Text("Change Fair") }
    val pickBeastButtonContent: @Composable RowScope.() -> Unit = { Text("Pick Beast") }
    val arenaDialogTitle: @Composable () -> Unit = { Text("Arena Challenge") }
    val arenaDialogText: @Composable () -> Unit = { Text("Challenge another traveler at this fair to a duel?") }

    @JvmField val searchButtonContent: @Composable RowScope.() -> Unit = { Text("Search") }

    /** The arena dialog's confirm button. */
    @JvmField val arenaButtonContent: @Composable RowScope.() -> Unit = { Text("Enter Arena") }

    /** The arena dialog's dismiss button. */
    @JvmField val arenaDismissContent: @Composable RowScope.() -> Unit = { Text("Cancel") }

    val userInfoContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> with(UserInfoPlaceholder) { invoke(entry) } }

    /** The showcase routes, the shop and the fair page: ScreenLambdas, their compiled bodies. */
    val showcaseDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> ScreenLambdas.showcaseDetail.invoke(this, entry, currentComposer, 0) }
    val vendorPerformerFairsListContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> ScreenLambdas.vendorFairs.invoke(this, entry, currentComposer, 0) }
    val itemShopContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> ScreenLambdas.itemShop.invoke(this, entry, currentComposer, 0) }
    val showcaseContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> ScreenLambdas.showcaseScreen.invoke(this, entry, currentComposer, 0) }
    val fairDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> ScreenLambdas.fairDetailNav.invoke(this, entry, currentComposer, 0) }

    /** The arena duel route: DalbeZaLambda, the compiled body of that destination. */
    val arenaDuelContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry -> DalbeZaLambda.INSTANCE.invoke(this, entry, currentComposer, 0) }
}
