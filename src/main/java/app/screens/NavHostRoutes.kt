package app.screens

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import fair.quest.fairquest.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the builder function type, so an instance can be passed to NavHost where a
 * NavGraphBuilder.() -> Unit is expected.
 */
class NavHostRoutes(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val homeFlag: Boolean,
    private val scope: CoroutineScope,
    private val context: Context
): (NavGraphBuilder) -> Unit {
    /**
     * Each route string must be unique, and each {placeholder} must match a navArgument name
     * exactly.
     */
    override operator fun invoke(builder: NavGraphBuilder) {
        // homeFlag is captured at construction, so it stays fixed for this graph instance.
        builder.composable("home") { MainScreenContent2(activity, navController, homeFlag) }
        // Each NavContent route passes its own number; 0 through 16 are each used exactly once
        // here.
        builder.composable("profile") { NavContent(7, navController) }
        builder.composable("map") { NavContent(9, navController) }
        builder.composable("month") { NavContent(12, navController) }
        builder.composable("state") { NavContent(13, navController) }
        builder.composable("nearby") { NavContent(14, navController) }
        builder.composable("search") { NavContent(15, navController) }
        builder.composable("pet") { PetCareRouteContent(navController) }
        builder.composable("grievance") { NavContent(16, navController) }
        // imageResId is IntType, so a non-numeric segment, e.g. name_pet/Rex/abc/cat, does not
        // match this route.
        builder.composable(
            route = "name_pet/{petName}/{imageResId}/{type}",
            arguments = listOf(
                navArgument("petName") { type = NavType.StringType },
                navArgument("imageResId") { type = NavType.IntType },
                navArgument("type") { type = NavType.StringType }
            )
        ) { PetDetailLambda(navController, scope, context) }
        builder.composable("tombstone") { NavContent(0, navController) }
        builder.composable("inventory") { NavContent(1, navController) }
        builder.composable("user_info", content = FairListItems.userInfoContent)
        // fairId must be an integer segment, e.g. fair_update/42, or the route does not match.
        builder.composable(
            route = "fair_update/{fairId}",
            arguments = listOf(navArgument("fairId") { type = NavType.IntType }),
            content = { NavContent(2, navController) }
        )
        builder.composable("showcase_detail", content = FairListItems.showcaseDetailContent)
        builder.composable("vendor_performer_fairs_list", content = FairListItems.vendorPerformerFairsListContent)
        builder.composable("item_shop", content = FairListItems.itemShopContent)
        activity.intent.getStringExtra("ROUTE")
        builder.composable("showcase", content = FairListItems.showcaseContent)
        builder.composable("calendar") { NavContent(3, navController) }
        builder.composable(
            route = "vendor_performer_profile/{applicationId}",
            arguments = listOf(navArgument("applicationId") { type = O0.Q_2.b }),
            content = { NavContent(4, navController) }
        )
        builder.composable("application_selection") { NavContent(5, navController) }
        builder.composable("create_profile") { NavContent(6, navController) }
        builder.composable(
            route = "fair_detail/{fairId}",
            arguments = listOf(navArgument("fairId") { type = NavType.IntType }),
            content = FairListItems.fairDetailContent
        )
        // fairImageUrl is a path segment, so a URL must be URI-encoded before navigating, or its
        // slashes split the route and it will not match.
        builder.composable(
            route = "photo_quest/{fairId}/{fairName}/{fairImageUrl}/{label}",
            arguments = listOf(
                navArgument("fairId") { type = NavType.IntType },
                navArgument("fairName") { type = NavType.StringType },
                navArgument("fairImageUrl") { type = NavType.StringType },
                navArgument("label") { type = NavType.StringType }
            )
        ) {  FairDetailRoute(navController) }
        builder.composable(
            route = "custom_camera_screen/{label}/{fairId}/{fairName}",
            arguments = listOf(
                navArgument("label") { type = NavType.StringType },
                navArgument("fairId") { type = NavType.IntType },
                navArgument("fairName") { type = NavType.StringType }
            )
        ) { NavContent(8, navController) }
        // initiatorId and targetId are strings and fairId is an integer; the four segments must
        // come in this order.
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
        builder.composable(
            route = "arena_battle/{fairId}/{userId}",
            arguments = listOf(
                navArgument("fairId") { type = NavType.IntType },
                navArgument("userId") { type = NavType.StringType }
            )
        ) { DalbeZaScreenContent(navController) }
        builder.composable("game_hub") { NavContent(10, navController) }
        builder.composable("quiz") { NavContent(11, navController) }
    }
}
