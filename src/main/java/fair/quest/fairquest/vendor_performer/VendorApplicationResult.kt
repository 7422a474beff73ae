/*
 * Holds a single Vendor read from a JSON key named vendors.
 */
package fair.quest.fairquest.vendor_performer

data class VendorApplicationResult(
    val vendors: Vendor
)
