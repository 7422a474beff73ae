package fair.quest.fairquest.profile_character.games.photoquest

import android.content.Context
import android.content.Intent
import fair.quest.fairquest.MainActivity
import android.net.Uri
import androidx.lifecycle.ViewModel
import fair.quest.fairquest.fair_and_filters.Fair

class FairViewModel : ViewModel() {
    /**
     * Starts at -1, which is outside any valid list index.
     */
    var selectedIndex = -1

    /** The fair whose photo quest was taken; -1 while none is. */
    @JvmField var selectedFairId: Int = -1

    /** The selected fair, as the main screen reads it at start (-1 = none). */
    var fairId: Int
        get() = selectedFairId
        set(value) { selectedFairId = value }

    /**
     * Takes the fair's photo quest: the fair becomes the selected one and the app opens the route
     * "photo_quest/{fairId}/{fairName}/{fairImageUrl or none}/main_entrance".
     */
    fun nextQuest(fair: Fair, context: Context) {
        selectedFairId = fair.id
        if (fair.id == -1) return
        val photo = fair.imageUrl?.takeIf { it.isNotEmpty() } ?: "none"
        val route = "photo_quest/${fair.id}/${Uri.encode(fair.name ?: "")}/${Uri.encode(photo)}/main_entrance"
        context.startActivity(Intent(context, MainActivity::class.java).putExtra("ROUTE", route))
    }
}
