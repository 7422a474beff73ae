/*
 * Holds a serializable record with a nullable integer fair_id, fields for name, location, website
 * and image as text, ten pairs of start and end dates kept as strings, and text fields for who
 * submitted it and from which IP.
 */
package fair.quest.fairquest.fair_and_filters.fair_update

/**
 * With kotlinx.serialization, fair_id has no default, so decoding fails if that key is missing,
 * although it may be given as null; every other field can be left out and then stays null.
 */
@kotlinx.serialization.Serializable
data class FairUpdateRequest(
    val fair_id: Int?,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val website: String? = null,
    val image_url: String? = null,
    val start_date: String? = null,
    val end_date: String? = null,
    val week2_start_date: String? = null,
    val week2_end_date: String? = null,
    val week3_start_date: String? = null,
    val week3_end_date: String? = null,
    val week4_start_date: String? = null,
    val week4_end_date: String? = null,
    val week5_start_date: String? = null,
    val week5_end_date: String? = null,
    val week6_start_date: String? = null,
    val week6_end_date: String? = null,
    val week7_start_date: String? = null,
    val week7_end_date: String? = null,
    val week8_start_date: String? = null,
    val week8_end_date: String? = null,
    val week9_start_date: String? = null,
    val week9_end_date: String? = null,
    val week10_start_date: String? = null,
    val week10_end_date: String? = null,
    val submitted_by: String? = null,
    val submitted_ip: String? = null,
)
