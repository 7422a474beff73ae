/*
 * Sets the given state to true when the repository returns at least one application for the
 * current user, and to false when it returns none.
 */
package app.screens

import androidx.compose.runtime.MutableState
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfileRepository

suspend fun checkVendorApplications(hasApplications: MutableState<Boolean>) {
    // If the lookup throws, the state keeps its previous value.
    try {
        val repository = VendorPerformerProfileRepository
        val applications = repository.getVendorPerformerApplicationsForCurrentUser()
        hasApplications.value = applications.isNotEmpty()
    } catch (e: Exception) {
        // Errors are ignored
        e.message
    }
}
