/*
 * Join row: an application id and its embedded Performer, which may be null.
 */
package fair.quest.fairquest.vendor_performer

data class PerformerJoinWrapper(
    val application_id: Long,
    val vendor_performer_applications: Performer?
)
