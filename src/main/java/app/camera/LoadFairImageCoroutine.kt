/*
 * Puts the saved photo path for this fair's id and name into the image state.
 */
package app.camera

import androidx.compose.runtime.MutableState
import fair.quest.fairquest.fair_and_filters.Fair
import app.screens.UserDataStore

suspend fun loadFairImage(
        image: MutableState<String?>,
        fair: Fair,
        name: String
) {
    image.value = UserDataStore.getPhotoPath(fair.id, name)
}
