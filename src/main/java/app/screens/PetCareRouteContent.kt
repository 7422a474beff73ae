/*
 * Decides what the pet-care destination shows. It reads an onboarding flag from a preferences data
 * store. While that flag is true, the screen only calls openProfile. Otherwise it gets a
 * PetCareViewModel, collects its pet list and the player's level, and shows one of three views: a
 * locked message, pet selection, or pet care with a Back button. Each new pet list is passed to
 * saveCurrentPet.
 */
package app.screens

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import app.progress.UserProgress
import app.petcare.PetCareViewModelFactory
import app.petcare.PetCareScreen
import app.petcare.PetSelectionScreen
import kotlinx.coroutines.flow.map

class PetCareRouteContent(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The flag is false until the data store emits, and a missing key also counts as false. So
        // the first frames compose the pet branch even when onboarding is on.
        val isOnboardingFlow by PlayerPreferences.getDataStore3(context).data
            .map { it[PlayerPreferences.ONBOARDING_FLOW] ?: false }
            .collectAsState(initial = false)
        if (isOnboardingFlow) {
            // Because the key is Unit, the effect runs once while this branch stays composed, not
            // on every recomposition.
            LaunchedEffect(Unit) { openProfile(navController) }
        } else {
            // The ViewModel factory needs the Application instance
            val app = context.applicationContext as Application
            // viewModel() scopes the instance to the current back stack entry. Recompositions
            // reuse it, and the factory is used only when the instance is first created.
            val petCareViewModel: PetCareViewModel = viewModel(factory = PetCareViewModelFactory(app))

            // Observe pets state
            val petsState by petCareViewModel.state.collectAsState()

            // Restarts each time the pets list changes, passing the new list to saveCurrentPet.
            LaunchedEffect(petsState) {
                saveCurrentPet(context, petsState)
            }

            petsState.map { it.petId }.toString()

            // Reactive level check
            val level by PlayerPreferences.getLevelFlow(context).collectAsState(initial = 1)
            // Until the level flow emits, level is 1, so the locked message shows first even for
            // players at level 5 or higher.
            val currentLevel = level

            // petCount is the number of pets, e.g. two pets give petCount = 2.
            val itemStats = UserProgress(
                level = currentLevel,
                petCount = petsState.size,
                petNames = petsState.map { it.petId }
            )

            // The flag is saved across configuration changes. Only PetCareScreen's first callback
            // sets it, and no code here sets it back to false.
            val showSelection = rememberSaveable { mutableStateOf(false) }

            // For example, level 4 shows only the warning, while level 5 reaches the when below.
            if (level < 5) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "\u26a0\ufe0f Reach level 5 to unlock your first pet!",
                        modifier = Modifier.padding(24.dp),
                        color = Color.Red,
                        fontSize = 18.sp
                    )
                }
            } else {
                // The branches are checked in order. An empty list with the flag set falls to the
                // second branch. Pet care is reached only when there are pets and no selection was
                // requested. These three branches cover every combination, so there is no else.
                when {
                    // Show selection if no pets OR manually requested
                    petsState.isEmpty() && !showSelection.value -> {
                        PetSelectionScreen(itemStats, navController)
                    }
                    showSelection.value -> {
                        PetSelectionScreen(itemStats, navController)
                    }
                    // Otherwise show pet care
                    petsState.isNotEmpty() -> {
                        petsState.map { it.petId }.toString()
                        Column(verticalArrangement = Arrangement.Top) {
                            // The first lambda sets showSelection, which switches the when to
                            // PetSelectionScreen. The second lambda calls openProfile.
                            PetCareScreen(
                                petCareViewModel,
                                { showSelection.value = true },
                                { openProfile(navController) },
                                navController
                            )
                            Spacer(Modifier.height(16.dp))
                            // Back pops this whole destination and does not change showSelection.
                            Button(
                                onClick = { navController.popBackStack() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFBCAAA4))
                            ) { Text("Back") }
                        }
                    }
                }
            }
        }
    }
}
