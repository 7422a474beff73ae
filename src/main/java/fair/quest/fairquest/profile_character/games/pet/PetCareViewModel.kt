/*
 * Keeps the saved pets in a StateFlow for the UI, copied from the UserDataStore pets flow, and
 * writes changes to single pets back to the store. When the model is created, it registers three
 * pet alert channels on Android 8.0 and newer. It then starts collecting the store into the state
 * and schedules the periodic PetManagerWorker check. In this class, only that collection sets the
 * state, so the result of updatePet shows once the store flow emits again.
 */
package fair.quest.fairquest.profile_character.games.pet

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.screens.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import fair.quest.fairquest.profile_character.games.pet.dateclass.PetManagerWorker
import app.pets.PetState

class PetCareViewModel(application: Application) : AndroidViewModel(application) {
    private val appContext = application.applicationContext
    private val repository = UserDataStore
    /**
     * The list stays empty until the store flow first emits.
     */
    private val _state = MutableStateFlow(emptyList<PetState>())
    val state: StateFlow<List<PetState>> = _state

    /** The application context and the pet list state, for the helpers that work on this model. */
    val context: Context get() = appContext
    /**
     * A value written here lasts only until the next emission from the store flow replaces it.
     */
    val mutableState: MutableStateFlow<List<PetState>> get() = _state

    init {
        // Initialize pet care notification channel(s)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val carePetNotifications = listOf(
                Triple(
                    "pet_hunger_alerts",
                    "Pet Hunger Alerts",
                    "Alerts when your pet is hungry or starving"
                ),
                Triple(
                    "pet_happiness_alerts",
                    "Pet Mood Alerts",
                    "Alerts when your pet is unhappy"
                ),
                Triple(
                    "pet_energy_alerts",
                    "Pet Energy Alerts",
                    "Alerts when your pet is exhausted or sleepy"
                )
            )


            // These ids must match the channel ids used when posting, such as pet_hunger_alerts in
            // PetManagerWorker. Creating an existing channel again updates its name and
            // description.
            for ((id, name, channelDescription) in carePetNotifications) {
                val channel = NotificationChannel(
                    id,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = channelDescription
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        // The collection runs until viewModelScope is cancelled, which happens when the model is
        // cleared.
        viewModelScope.launch {
            repository.getPetsFlow(appContext).collect { _state.value = it }
        }
        // The pets' stats fall while the app is closed: the worker checks them every 15 minutes.
        PetManagerWorker.schedule(appContext)
    }

    /**
     * This returns at once, and a write still pending when the model is cleared may be cancelled
     * with viewModelScope.
     */
    fun updatePet(pet: PetState) {
        viewModelScope.launch {
            repository.updatePet(appContext, pet)
        }
    }
}
