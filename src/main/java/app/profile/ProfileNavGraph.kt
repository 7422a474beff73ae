/*
 * Registers four destinations on a navigation graph (user_profile, create_account, premium and
 * quiz) and passes the controller, xp, level and inventory captured at construction into their
 * screens.
 */
package app.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.trivia.QuizScreen
import androidx.compose.runtime.currentComposer
import app.screens.UserDataStore

/**
 * These values are fixed when the instance is built, so the screens show whatever was current
 * then.
 */
class ProfileNavGraph(
    private val navController: NavHostController,
    private val xp: Int,
    private val inventory: List<*>,
    private val level: Int
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraph: NavGraphBuilder) {
        navGraph.composable("user_profile") {
            NavHostContentLambda(
                navController,
                xp,
                inventory
            ).invoke(this, it, currentComposer, 0)
        }

        navGraph.composable("create_account") {
            NavComposableLambdas.NavProfileLambda(this, it, currentComposer, 0)
        }

        navGraph.composable("premium") {
            NavAvatarLambda(
                level,
                xp,
                navController
            ).invoke(this, it, currentComposer, 0)
        }

        navGraph.composable("quiz") {
            // The quiz returns by popping the back stack rather than navigating to a named route.
            QuizScreen(null, UserDataStore) { navController.popBackStack() }
        }
    }
}
