package app.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.pets.PetState
import app.screens.NavContent

/**
 * Implements the builder function type, so an instance can be passed directly as a navigation
 * graph builder.
 */
class ProfileNavGraph(
    private val navController: NavHostController,
    private val profileImageUrl: Int,
    private val clanIndex: List<PetState>,
    private val alignmentIndex: Int
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraph: NavGraphBuilder) {
        // Route strings must match those passed to navigate. Navigating to a route that is not
        // registered throws.
        navGraph.composable("user_profile") {
            NavHostContentLambda(
                activity = navController,
                navController = profileImageUrl,
                navBackStackEntry = clanIndex
            ).invoke(it)
        }

        navGraph.composable("create_account") {
            NavComposableLambdas.NavProfileLambda(it)
        }

        navGraph.composable("premium") {
            NavAvatarLambda(
                navController = alignmentIndex,
                rootActivity = profileImageUrl,
                token = navController
            ).invoke(it)
        }

        navGraph.composable("quiz") {
            NavContent(navController, 17).invoke(it)
        }
    }
}
