/*
 * Loads the current user's vendor and performer applications and hands them, with the nav
 * controller, to VendorProfileSuspend, which then runs on the main thread. An exception from
 * either step ends the call without being rethrown.
 */
package app.screens

import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

suspend fun VendorApplicationsLoader(navController: NavController) {
    try {
        val applications = VendorPerformerProfileRepository
            .getVendorPerformerApplicationsForCurrentUser()
        // The VendorProfileSuspend result is cast to a suspend block and invoked with this
        // main-thread scope as its receiver.
        withContext(Dispatchers.Main) {
            (VendorProfileSuspend(applications, navController, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    } catch (e: Exception) {
        e.message
    }
}
