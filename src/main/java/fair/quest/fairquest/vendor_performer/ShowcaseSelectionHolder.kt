package fair.quest.fairquest.vendor_performer

// Shared holder for the selected vendor/performer and showcase lists, stored at app level
object ShowcaseSelectionHolder {
    /**
     * These are plain fields, not observable state, so writes don't trigger recomposition. They
     * start null or empty.
     */
    var selectedPerformer: Performer? = null
    var selectedVendor: Vendor? = null
    var selectedFairList: List<FairSummary> = emptyList()
    var vendorList: List<Vendor> = emptyList()
    var performerList: List<Performer> = emptyList()
    var fairMap: Map<String, List<String>> = emptyMap()
}
