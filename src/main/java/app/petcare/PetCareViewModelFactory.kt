/*
 * Builds PetCareViewModel with the application for ViewModelProvider and rejects any other
 * requested class with IllegalArgumentException.
 */
package app.petcare

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel

class PetCareViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, since
        // PetCareViewModel can be assigned to them.
        return if (modelClass.isAssignableFrom(PetCareViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            PetCareViewModel(application) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
