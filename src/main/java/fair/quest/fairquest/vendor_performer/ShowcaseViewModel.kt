/*
 * Loads the showcase vendors and performers once, when the view model is created, and publishes
 * them as read-only state flows. The fetch runs in viewModelScope and asks for vendors before
 * performers. Neither flow is set until both calls have returned, so if either call throws, both
 * lists stay empty and the error is only printed.
 */
package fair.quest.fairquest.vendor_performer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screens.ApiClients
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShowcaseViewModel : ViewModel() {
    private val _vendors = MutableStateFlow<List<Vendor>>(emptyList())
    val vendors: StateFlow<List<Vendor>> get() = _vendors
    private val _performers = MutableStateFlow<List<Performer>>(emptyList())
    val performers: StateFlow<List<Performer>> get() = _performers

    init {
        fetchVendorsAndPerformers()
    }

    private fun fetchVendorsAndPerformers() {
        viewModelScope.launch {
            try {
                val vendorList = ApiClients.getShowcaseApi().getShowcaseVendors()
                vendorList.forEach { vendor -> vendor.name; vendor.imageUrl }
                val performerList = ApiClients.getShowcaseApi().getShowcasePerformers()
                performerList.forEach { performer -> performer.name; performer.imageUrl }
                _vendors.value = vendorList
                _performers.value = performerList
                // The cards select their entry from these lists (selectShowcaseEntry).
                ShowcaseSelectionHolder.vendorList = vendorList
                // These lists are also copied into the shared ShowcaseSelectionHolder, after the
                // flows are set, so the holder stays empty whenever the fetch fails.
                ShowcaseSelectionHolder.performerList = performerList
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
