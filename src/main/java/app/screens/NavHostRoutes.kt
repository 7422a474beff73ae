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
        builder.composable("home") { MainScreenContent2(activity, navController, homeFlag).invoke(this, it, currentComposer, 0) }
//TEMP-A1         // Each NavContent route passes its own number; 0 through 16 are each used exactly once
//TEMP-A1         // here.
//TEMP-A1         builder.composable("profile") { NavContent(7, navController) }
//TEMP-A1         builder.composable("map") { NavContent(9, navController) }
//TEMP-A1         builder.composable("month") { NavContent(12, navController) }
//TEMP-A1         builder.composable("state") { NavContent(13, navController) }
//TEMP-A1         builder.composable("nearby") { NavContent(14, navController) }
//TEMP-A1         builder.composable("search") { NavContent(15, navController) }
        builder.composable("pet") { with(PetCareRouteContent(navController)) { invoke(it) } }
//TEMP-A1         builder.composable("grievance") { NavContent(16, navController) }
//TEMP-A1         // imageResId is IntType, so a non-numeric segment, e.g. name_pet/Rex/abc/cat, does not
//TEMP-A1         // match this route.
//TEMP-A1         builder.composable(
//TEMP-A1             route = "name_pet/{petName}/{imageResId}/{type}",
//TEMP-A1             arguments = listOf(
//TEMP-A1                 navArgument("petName") { type = NavType.StringType },
//TEMP-A1                 navArgument("imageResId") { type = NavType.IntType },
//TEMP-A1                 navArgument("type") { type = NavType.StringType }
//TEMP-A1             )
//TEMP-A1         ) { PetDetailLambda(navController, scope, context) }
//TEMP-A1         builder.composable("tombstone") { NavContent(0, navController) }
//TEMP-A1         builder.composable("inventory") { NavContent(1, navController) }
        builder.composable("user_info", content = FairListItems.userInfoContent)
//TEMP-A1         // fairId must be an integer segment, e.g. fair_update/42, or the route does not match.
//TEMP-A1         builder.composable(
//TEMP-A1             route = "fair_update/{fairId}",
//TEMP-A1             arguments = listOf(navArgument("fairId") { type = NavType.IntType }),
//TEMP-A1             content = { NavContent(2, navController) }
//TEMP-A1         )
        builder.composable("showcase_detail", content = FairListItems.showcaseDetailContent)
        builder.composable("vendor_performer_fairs_list", content = FairListItems.vendorPerformerFairsListContent)
        builder.composable("item_shop", content = FairListItems.itemShopContent)
        activity.intent.getStringExtra("ROUTE")
        builder.composable("showcase", content = FairListItems.showcaseContent)
//TEMP-A1         builder.composable("calendar") { NavContent(3, navController) }
//TEMP-A1         builder.composable(
//TEMP-A1             route = "vendor_performer_profile/{applicationId}",
//TEMP-A1             arguments = listOf(navArgument("applicationId") { type = O0.Q_2.b }),
//TEMP-A1             content = { NavContent(4, navController) }
//TEMP-A1         )
//TEMP-A1         builder.composable("application_selection") { NavContent(5, navController) }
//TEMP-A1         builder.composable("create_profile") { NavContent(6, navController) }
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
        ) {  FairDetailRoute(navController)(this, it) }
//TEMP-A1         builder.composable(
//TEMP-A1             route = "custom_camera_screen/{label}/{fairId}/{fairName}",
//TEMP-A1             arguments = listOf(
//TEMP-A1                 navArgument("label") { type = NavType.StringType },
//TEMP-A1                 navArgument("fairId") { type = NavType.IntType },
//TEMP-A1                 navArgument("fairName") { type = NavType.StringType }
//TEMP-A1             )
//TEMP-A1         ) { NavContent(8, navController) }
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
        ) { DalbeZaScreenContent(navController).invoke(this, it, currentComposer, 0) }
//TEMP-A1         builder.composable("game_hub") { NavContent(10, navController) }
//TEMP-A1         builder.composable("quiz") { NavContent(11, navController) }
    }
}
