/*
 * Provides one-argument UI callbacks in one class. index picks the behaviour, value is the
 * captured object, and the argument is cast to what that branch expects. The branches fill a lazy
 * list, warn when offline, configure a Google ID token, forward an exception to the UI thread,
 * return a chosen image or compare pet names. Only the last branch returns something other than
 * Unit.
 */
package app.inventory

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.pets.PetState
import app.tasks.UiThreadAction
import fair.quest.fairquest.MainActivity
import fair.quest.fairquest.SearchResultsActivity
import fair.quest.fairquest.profile_character.ProfileImageSelectionActivity
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken

class ScreenActionLambda(val value: Any?, val index: Int): (Any?) -> Any?{

    override fun invoke(p1: Any?): Any? {
        return when(index){
            0 -> {
                val p1 = p1 as LazyListScope
                (value as List<*>).let {
                    // Adds one item per list element, and each item renders InventoryItemsContent
                    // with the list and its position.
                    p1.items(
                        it.size,
                        itemContent = { index -> InventoryItemsContent(it as List<Any>, index) }
                    )
                }
                Unit
            }
            1 ->{
                // Only false shows the toast, and true does nothing.
                if(p1 as Boolean == false) Toast.makeText(value as MainActivity, "❌ No Connection!", Toast.LENGTH_SHORT).show()
                Unit
            }
            2 ->{
                (p1 as IDToken.Config).apply {
                    idToken = value as String
                    provider = Google
                }
                Unit
            }
            3 ->{
                val p1 = p1 as Exception
                (value as SearchResultsActivity).runOnUiThread(UiThreadAction(17, value, p1))
                Unit
            }
            4->{

                // The result is set before finish, so the calling activity receives the chosen
                // image index with RESULT_OK.
                Intent().apply {
                    putExtra("selectedImage", p1 as Int)
                    (value as ProfileImageSelectionActivity).setResult(Activity.RESULT_OK, this)
                    value.finish()
                }
                Unit
            }
            else ->{

                // Returns true when both pets have the same name, whatever their other fields
                // hold.
                val initialValue = (p1 as PetState)
                (initialValue.name == (value as PetState).name)
            }
        }

    }

}
