package app.screens

import androidx.activity.ComponentActivity
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.SearchResultsActivity

/**
 * Activity actions selected by [kind]: 0 finishes the host, 1 launches Google sign-in
 * from [MainActivity], any other value finishes a [SearchResultsActivity].
 */
class ActivityAction(private val host: ComponentActivity, private val kind: Int) : () -> Unit {
  override fun invoke() {
    // Any kind other than 0 or 1 takes the else branch, whose cast throws unless the host is a
    // SearchResultsActivity.
    when (kind) {
      0 -> host.finish()
      1 -> {
        val activity = host as MainActivity
        val resultLauncher = activity.googleSignInLauncher
        val intent = activity.googleSignInClient.signInIntent
        resultLauncher.launch(intent)
      }
      else -> (host as SearchResultsActivity).finish()
    }
  }
}
