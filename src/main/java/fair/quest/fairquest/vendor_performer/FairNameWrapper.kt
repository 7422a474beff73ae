/*
 * Holds a single fair name as a one-field data value.
 */
package fair.quest.fairquest.vendor_performer

data class FairNameWrapper(val name: String)
