/*
 * Builds the navigation graph: when invoked with a NavGraphBuilder, it registers its destination
 * routes and the content drawn for each. Most plain routes share NavContent and differ only in the
 * integer passed to it, while the rest use prebuilt FairListItems content or dedicated screen
 * classes. Routes with {placeholders} declare typed navArguments, so callers must build each path
 * with its segments in the declared order and values that parse as those types. The activity,
 * sign-in flag, scope and context are fixed at construction and passed only to the screens that
 * use them.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope

class NavHostRoutes(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val isSignedIn: Boolean,
    private val scope: CoroutineScope,
    private val context: Context
): (NavGraphBuilder) -> Unit {
    override operator fun invoke(builder: NavGraphBuilder) {
        // isSignedIn is captured at construction, so it stays fixed for this graph instance.
        builder.composable("home") { HomeRouteContent(activity, navController, isSignedIn).invoke(this, it, currentComposer, 0) }
        // Plain routes like this take no arguments; each builds a NavContent from its own integer
        // and navController, then calls it with the animated scope and back stack entry.
        builder.composable("profile") { NavContent(7, navController)(this, it) }
        builder.composable("map") { NavContent(9, navController)(this, it) }
        builder.composable("month") { NavContent(12, navController)(this, it) }
        builder.composable("state") { NavContent(13, navController)(this, it) }
        builder.composable("nearby") { NavContent(14, navController)(this, it) }
        builder.composable("search") { NavContent(15, navController)(this, it) }
        // Inside with, the receiver is the PetCareRouteContent instance, so invoke is its own and
        // gets only the back stack entry, not the animated scope.
        builder.composable("pet") { with(PetCareRouteContent(navController)) { invoke(it) } }
        builder.composable("grievance") { NavContent(16, navController)(this, it) }
        // petName and type are read as strings and imageResId as an Int, so the middle segment
        // must be an integer. This is the only screen given the shared coroutine scope and
        // context.
        builder.composable(
            route = "name_pet/{petName}/{imageResId}/{type}",
            arguments = listOf(
                navArgument("petName") { type = NavType.StringType },
                navArgument("imageResId") { type = NavType.IntType },
                navArgument("type") { type = NavType.StringType }
            )
        ) { PetDetailLambda(navController, scope, context).invoke(this, it, currentComposer, 0) }
        builder.composable("tombstone") { NavContent(0, navController)(this, it) }
        builder.composable("inventory") { NavContent(1, navController)(this, it) }
        // The content lambda comes prebuilt from FairListItems, so navController and the other
        // fields of this class are not passed to it.
        builder.composable("user_info", content = FairListItems.userInfoContent)
        // fairId is parsed as an Int before NavContent sees the entry.
        builder.composable(
            route = "fair_update/{fairId}",
            arguments = listOf(navArgument("fairId") { type = NavType.IntType }),
            content = { NavContent(2, navController)(this, it) }
        )
        builder.composable("showcase_detail", content = FairListItems.showcaseDetailContent)
        builder.composable("vendor_performer_fairs_list", content = FairListItems.vendorPerformerFairsListContent)
        builder.composable("item_shop", content = FairListItems.itemShopContent)
        activity.intent.getStringExtra("ROUTE")
        builder.composable("showcase", content = FairListItems.showcaseContent)
        builder.composable("calendar") { NavContent(3, navController)(this, it) }
        // applicationId is declared LongType, so the segment may hold values beyond Int range.
        builder.composable(
            route = "vendor_performer_profile/{applicationId}",
            arguments = listOf(navArgument("applicationId") { type = NavType.LongType }),
            content = { NavContent(4, navController)(this, it) }
        )
        builder.composable("application_selection") { NavContent(5, navController)(this, it) }
        builder.composable("create_profile") { NavContent(6, navController)(this, it) }
        builder.composable(
            route = "fair_detail/{fairId}",
            arguments = listOf(navArgument("fairId") { type = NavType.IntType }),
            content = FairListItems.fairDetailContent
        )
        // The caller must URI-encode fairImageUrl, because the slashes in an unencoded URL would
        // split it across path segments and the route would not match. The content here is
        // FairDetailRoute rather than NavContent.
        builder.composable(
            route = "photo_quest/{fairId}/{fairName}/{fairImageUrl}/{label}",
            arguments = listOf(
                navArgument("fairId") { type = NavType.IntType },
                navArgument("fairName") { type = NavType.StringType },
                navArgument("fairImageUrl") { type = NavType.StringType },
                navArgument("label") { type = NavType.StringType }
            )
        ) {  FairDetailRoute(navController)(this, it) }
        // The segment order is label, fairId, fairName, unlike photo_quest, which starts with
        // fairId, so each caller must build the path in its own route's order.
        builder.composable(
            route = "custom_camera_screen/{label}/{fairId}/{fairName}",
            arguments = listOf(
                navArgument("label") { type = NavType.StringType },
                navArgument("fairId") { type = NavType.IntType },
                navArgument("fairName") { type = NavType.StringType }
            )
        ) { NavContent(8, navController)(this, it) }
        // The four segments hold the same type, initiatorId, targetId and fairId values that
        // ArenaWinnerHandler is constructed with. The content is prebuilt in FairListItems.
        builder.composable(
            route = "arena_duel/{type}/{initiatorId}/{targetId}/{fairId}",
            arguments = listOf(
                navArgument("type") { type = NavType.StringType },
                navArgument("initiatorId") { type = NavType.StringType },
                navArgument("targetId") { type = NavType.StringType },
                navArgument("fairId") { type = NavType.IntType }
            ),
            content = FairListItems.arenaDuelContent
        )
        // fairId arrives as an Int and userId as a String. The content class is given only
        // navController plus the scope and entry.
        builder.composable(
            route = "arena_battle/{fairId}/{userId}",
            arguments = listOf(
                navArgument("fairId") { type = NavType.IntType },
                navArgument("userId") { type = NavType.StringType }
            )
        ) { DalbeZaScreenContent(navController).invoke(this, it, currentComposer, 0) }
        // game_hub and quiz are the last plain, argument-free routes, and each is another
        // NavContent variant.
        builder.composable("game_hub") { NavContent(10, navController)(this, it) }
        builder.composable("quiz") { NavContent(11, navController)(this, it) }
    }
}
