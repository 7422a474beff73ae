/*
 * Holds one record with a required id, name, city and state, optional coordinates, and ten
 * optional start and end date pairs stored as plain strings that all default to null. Conversion
 * to and from serialized form goes through FairRadiusResultSerializer, which addresses each
 * property by a fixed position and a snake_case key. The property list here, that serializer's 26
 * elements and the toString below must therefore change together.
 */
package app.location

import kotlinx.serialization.Serializable

/**
 * The with argument makes formats use the hand-written FairRadiusResultSerializer instead of a
 * plugin-generated one, so a property added, removed or reordered here is not picked up there and
 * must be added by hand to its descriptor, childSerializers, deserialize and serialize.
 */
@Serializable(with = FairRadiusResultSerializer::class)
data class FairRadiusResult(
    val id: Int,
    val name: String,
    val city: String,
    val state: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val week2StartDate: String? = null,
    val week2EndDate: String? = null,
    val week3StartDate: String? = null,
    val week3EndDate: String? = null,
    val week4StartDate: String? = null,
    val week4EndDate: String? = null,
    val week5StartDate: String? = null,
    val week5EndDate: String? = null,
    val week6StartDate: String? = null,
    val week6EndDate: String? = null,
    val week7StartDate: String? = null,
    val week7EndDate: String? = null,
    val week8StartDate: String? = null,
    val week8EndDate: String? = null,
    val week9StartDate: String? = null,
    val week9EndDate: String? = null,
    val week10StartDate: String? = null,
    val week10EndDate: String? = null,
) {
    // Printed with the serial names of the fields
    override fun toString(): String =
        "FairRadiusResult(id=$id, name=$name, city=$city, state=$state, latitude=$latitude" +
            ", longitude=$longitude, start_date=$startDate, end_date=$endDate" +
            ", week2_start_date=$week2StartDate, week2_end_date=$week2EndDate" +
            ", week3_start_date=$week3StartDate, week3_end_date=$week3EndDate" +
            ", week4_start_date=$week4StartDate, week4_end_date=$week4EndDate" +
            ", week5_start_date=$week5StartDate, week5_end_date=$week5EndDate" +
            ", week6_start_date=$week6StartDate, week6_end_date=$week6EndDate" +
            ", week7_start_date=$week7StartDate, week7_end_date=$week7EndDate" +
            ", week8_start_date=$week8StartDate, week8_end_date=$week8EndDate" +
            ", week9_start_date=$week9StartDate, week9_end_date=$week9EndDate" +
            ", week10_start_date=$week10StartDate, week10_end_date=$week10EndDate)"
}
