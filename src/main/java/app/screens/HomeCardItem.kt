/*
 * Builds a full-width home card inset 40dp on each side, with 16dp corners and a tan container
 * color. Its body is a HomeCardContent built from the activity, the level and message states and
 * the nav controller, then invoked with the card's column scope.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import fair.quest.fairquest.MainActivity

class HomeCardItem(
    private val activity: MainActivity,
    private val levelState: State<Int>,
    private val messageState: State<String>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        val value = RoundedCornerShape(16.dp)
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp, vertical = 0.dp)
        val colors = CardDefaults.cardColors(
            containerColor = Color(0xFFD6A865)
        )
        Card(
            modifier = modifier,
            shape = value,
            colors = colors,
        ) {
            // A new HomeCardContent is built on each recomposition and called with this, the
            // Card's ColumnScope, so its children stack in the card's column; the states are
            // passed as State rather than read here.
            HomeCardContent(
                activity,
                levelState,
                messageState,
                navController
            )(this)
        }
    }
}
