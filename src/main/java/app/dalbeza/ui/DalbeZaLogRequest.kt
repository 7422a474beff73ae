/*
 * Holds the fields of one battle log that logBattle sends.
 */
package app.dalbeza.ui

data class DalbeZaLogRequest(
    val fair_id: Int,
    val initiator_id: String,
    val target_id: String,
    val interaction_type: String,
    val winner_id: String,
    val xp_awarded: Int
)
