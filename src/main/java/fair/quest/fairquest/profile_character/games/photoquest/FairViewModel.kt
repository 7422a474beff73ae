package fair.quest.fairquest.profile_character.games.photoquest

import androidx.lifecycle.ViewModel

class FairViewModel : ViewModel() {
    /**
     * Starts at -1, which is outside any valid list index.
     */
    var selectedIndex = -1

}
