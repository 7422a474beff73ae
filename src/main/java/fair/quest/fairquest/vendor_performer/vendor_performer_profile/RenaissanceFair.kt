package fair.quest.fairquest.vendor_performer.vendor_performer_profile

/**
 * Holds only a name, so equality and hashing compare names alone.
 */
data class RenaissanceFair(
    val name: String
)
