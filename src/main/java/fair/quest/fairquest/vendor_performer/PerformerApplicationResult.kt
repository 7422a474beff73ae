/*
 * Gson wrapper holding one Performer read from the JSON key performers.
 */
package fair.quest.fairquest.vendor_performer

data class PerformerApplicationResult(
    val performers: Performer
)
