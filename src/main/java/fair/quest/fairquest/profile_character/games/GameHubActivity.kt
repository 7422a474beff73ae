package fair.quest.fairquest.profile_character.games

import android.content.Intent
import fair.quest.fairquest.MainActivity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.content.GameHub

/** The game hub as its own screen: a game opens in the main screen on its route (ROUTE extra). */
class GameHubActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GameHub { route ->
                startActivity(Intent(this, MainActivity::class.java).putExtra("ROUTE", route))
                finish()
            }
        }
    }
}
