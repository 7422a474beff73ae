// The serializer mirrors the plugin-generated one and uses the library's internal serializers and descriptor
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both opt-ins are needed because the object implements GeneratedSerializer and builds a
 * PluginGeneratedSerialDescriptor, which the library marks as internal and experimental API.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FairRadiusResultSerializer : kotlinx.serialization.internal.GeneratedSerializer<FairRadiusResult> {
    /**
     * Element positions in this descriptor form the index scheme shared by the whole object:
     * childSerializers, the when branches of deserialize and the encode calls of serialize all
     * address fields by these numbers, 0 to 25. Inserting an element therefore shifts every later
     * index in all four places. The 26 passed in is the element count and must equal the number of
     * addElement calls, and passing this lets the descriptor take its element descriptors from
     * childSerializers.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("fair.quest.fairquest.locationloggs.FairRadiusResult", this, 26).apply {
            // Elements 0 to 3 are added with isOptional false and correspond to bits 1, 2, 4 and 8
            // of the seen mask in deserialize, each bit being 1 shifted left by the element index.
            addElement("id", false)
            addElement("name", false)
            addElement("city", false)
            addElement("state", false)
            // Every element from here on is optional, matching the null defaults in
            // FairRadiusResult, so input that omits one of these keys decodes to null instead of
            // failing.
            addElement("latitude", true)
            addElement("longitude", true)
            // Keys on the wire are snake_case while the properties are camelCase: element 6,
            // start_date, is the only key that fills startDate, so JSON carrying startDate instead
            // would land in no branch.
            addElement("start_date", true)
            addElement("end_date", true)
            // Weeks 2 to 10 each take two consecutive slots, start then end, so week n starts at
            // index 2n + 4 and ends at 2n + 5: week 2 uses 8 and 9, week 10 uses 24 and 25.
            addElement("week2_start_date", true)
            addElement("week2_end_date", true)
            addElement("week3_start_date", true)
            addElement("week3_end_date", true)
            addElement("week4_start_date", true)
            addElement("week4_end_date", true)
            addElement("week5_start_date", true)
            addElement("week5_end_date", true)
            addElement("week6_start_date", true)
            addElement("week6_end_date", true)
            addElement("week7_start_date", true)
            addElement("week7_end_date", true)
            addElement("week8_start_date", true)
            addElement("week8_end_date", true)
            addElement("week9_start_date", true)
            addElement("week9_end_date", true)
            addElement("week10_start_date", true)
            // Index 25 is the last element; adding another one also requires raising the element
            // count of 26 given to the descriptor.
            addElement("week10_end_date", true)
        }

    /**
     * Serializers are listed in descriptor index order and fix each element's type: position 0 is
     * Int, 1 to 3 non-null String, 4 and 5 nullable Double, and 6 to 25 nullable String. The
     * descriptor derives its element descriptors from this array, so an entry out of step with the
     * addElement order would describe a field with the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        kotlinx.serialization.internal.IntSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.DoubleSerializer.nullable,
        kotlinx.serialization.internal.DoubleSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable
    )

    /**
     * Reads elements in whatever order the decoder yields them, keeping each in a local, then
     * checks that all four required fields appeared before building the object through the
     * constructor. Elements absent from the input are never visited, so their locals keep the null
     * they start with, the same value the constructor default would give.
     */
    override fun deserialize(decoder: Decoder): FairRadiusResult = decoder.decodeStructure(descriptor) {
        // Bits of the required fields (id, name, city, state) that were read
        var seen = 0
        // Zero is only a placeholder: input without id never reaches the constructor, because bit
        // 1 of seen stays clear and the mask check after the loop throws.
        var id = 0
        // Required strings start as null and are written only by their own branch, so the !! in
        // the constructor call can rely on the seen mask alone.
        var name: String? = null
        var city: String? = null
        var state: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var startDate: String? = null
        var endDate: String? = null
        var week2StartDate: String? = null
        var week2EndDate: String? = null
        var week3StartDate: String? = null
        var week3EndDate: String? = null
        var week4StartDate: String? = null
        var week4EndDate: String? = null
        var week5StartDate: String? = null
        var week5EndDate: String? = null
        var week6StartDate: String? = null
        var week6EndDate: String? = null
        var week7StartDate: String? = null
        var week7EndDate: String? = null
        var week8StartDate: String? = null
        var week8EndDate: String? = null
        var week9StartDate: String? = null
        var week9EndDate: String? = null
        var week10StartDate: String? = null
        var week10EndDate: String? = null

        // Runs one pass per element the decoder reports; if the same index is reported twice, the
        // later value overwrites the earlier one.
        while (true) {
            // The index is the descriptor position of the element just read; -1 is the library's
            // DECODE_DONE value, and any value without a branch here ends decoding with
            // UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    id = decodeIntElement(descriptor, 0)
                    // The required fields use bits 1, 2, 4 and 8, which add up to the 15 checked
                    // after the loop; the bit is set only after the read returns, so a failed read
                    // never counts as seen.
                    seen = seen or 1
                }
                1 -> {
                    name = decodeStringElement(descriptor, 1)
                    // ORing keeps the bits already set, so the required fields can arrive in any
                    // order and still give the same final mask.
                    seen = seen or 2
                }
                2 -> {
                    city = decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    state = decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                // Optional values use the nullable path so that an explicit null in the input,
                // such as latitude null in JSON, decodes to null rather than failing; the current
                // value is passed as the previous value, and the result replaces it.
                4 -> latitude = decodeNullableSerializableElement(
                    descriptor, 4, kotlinx.serialization.internal.DoubleSerializer, latitude
                )

                5 -> longitude = decodeNullableSerializableElement(
                    descriptor, 5, kotlinx.serialization.internal.DoubleSerializer, longitude
                )

                // Dates are kept exactly as the strings found in the input; nothing here parses or
                // validates them, so any string value is accepted.
                6 -> startDate = decodeNullableSerializableElement(
                    descriptor, 6, kotlinx.serialization.internal.StringSerializer, startDate
                )

                7 -> endDate = decodeNullableSerializableElement(
                    descriptor, 7, kotlinx.serialization.internal.StringSerializer, endDate
                )

                8 -> week2StartDate = decodeNullableSerializableElement(
                    descriptor, 8, kotlinx.serialization.internal.StringSerializer, week2StartDate
                )

                9 -> week2EndDate = decodeNullableSerializableElement(
                    descriptor, 9, kotlinx.serialization.internal.StringSerializer, week2EndDate
                )

                10 -> week3StartDate = decodeNullableSerializableElement(
                    descriptor, 10, kotlinx.serialization.internal.StringSerializer, week3StartDate
                )

                11 -> week3EndDate = decodeNullableSerializableElement(
                    descriptor, 11, kotlinx.serialization.internal.StringSerializer, week3EndDate
                )

                12 -> week4StartDate = decodeNullableSerializableElement(
                    descriptor, 12, kotlinx.serialization.internal.StringSerializer, week4StartDate
                )

                13 -> week4EndDate = decodeNullableSerializableElement(
                    descriptor, 13, kotlinx.serialization.internal.StringSerializer, week4EndDate
                )

                14 -> week5StartDate = decodeNullableSerializableElement(
                    descriptor, 14, kotlinx.serialization.internal.StringSerializer, week5StartDate
                )

                15 -> week5EndDate = decodeNullableSerializableElement(
                    descriptor, 15, kotlinx.serialization.internal.StringSerializer, week5EndDate
                )

                16 -> week6StartDate = decodeNullableSerializableElement(
                    descriptor, 16, kotlinx.serialization.internal.StringSerializer, week6StartDate
                )

                17 -> week6EndDate = decodeNullableSerializableElement(
                    descriptor, 17, kotlinx.serialization.internal.StringSerializer, week6EndDate
                )

                18 -> week7StartDate = decodeNullableSerializableElement(
                    descriptor, 18, kotlinx.serialization.internal.StringSerializer, week7StartDate
                )

                19 -> week7EndDate = decodeNullableSerializableElement(
                    descriptor, 19, kotlinx.serialization.internal.StringSerializer, week7EndDate
                )

                20 -> week8StartDate = decodeNullableSerializableElement(
                    descriptor, 20, kotlinx.serialization.internal.StringSerializer, week8StartDate
                )

                21 -> week8EndDate = decodeNullableSerializableElement(
                    descriptor, 21, kotlinx.serialization.internal.StringSerializer, week8EndDate
                )

                22 -> week9StartDate = decodeNullableSerializableElement(
                    descriptor, 22, kotlinx.serialization.internal.StringSerializer, week9StartDate
                )

                23 -> week9EndDate = decodeNullableSerializableElement(
                    descriptor, 23, kotlinx.serialization.internal.StringSerializer, week9EndDate
                )

                24 -> week10StartDate = decodeNullableSerializableElement(
                    descriptor, 24, kotlinx.serialization.internal.StringSerializer, week10StartDate
                )

                // Last element, index 25; each descriptor index needs its own branch here, because
                // a present key whose index has none falls into the else branch and fails.
                25 -> week10EndDate = decodeNullableSerializableElement(
                    descriptor, 25, kotlinx.serialization.internal.StringSerializer, week10EndDate
                )

                -1 -> break // Break the loop when we've decoded all elements
                else -> throw UnknownFieldException(index)
            }
        }

        // Masking with 15 keeps only the four required bits. Example: input with id, name and
        // state but no city gives seen 1 + 2 + 8 = 11, and 11 and 15 is 11, not 15, so decoding
        // stops here.
        if ((seen and 15) != 15) {
            // The library compares seen against the mask 15 and throws a MissingFieldException
            // naming the descriptor elements whose bits are clear, city in the example above.
            throwMissingFieldException(seen, 15, descriptor)
        }

        // Reaching this point means bits 1, 2, 4 and 8 are all set, so name, city and state each
        // hold a String and the !! assertions cannot fail; optional values pass through as read,
        // null when absent.
        FairRadiusResult(
            id = id,
            name = name!!,
            city = city!!,
            state = state!!,
            latitude = latitude,
            longitude = longitude,
            startDate = startDate,
            endDate = endDate,
            week2StartDate = week2StartDate,
            week2EndDate = week2EndDate,
            week3StartDate = week3StartDate,
            week3EndDate = week3EndDate,
            week4StartDate = week4StartDate,
            week4EndDate = week4EndDate,
            week5StartDate = week5StartDate,
            week5EndDate = week5EndDate,
            week6StartDate = week6StartDate,
            week6EndDate = week6EndDate,
            week7StartDate = week7StartDate,
            week7EndDate = week7EndDate,
            week8StartDate = week8StartDate,
            week8EndDate = week8EndDate,
            week9StartDate = week9StartDate,
            week9EndDate = week9EndDate,
            week10StartDate = week10StartDate,
            week10EndDate = week10EndDate
        )
    }

    /**
     * Writes the four required elements unconditionally, then each optional element only when it
     * differs from its null default or the format asks for defaults to be written.
     */
    override fun serialize(encoder: Encoder, value: FairRadiusResult) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            encodeStringElement(descriptor, 2, value.city)
            encodeStringElement(descriptor, 3, value.state)
            // shouldEncodeElementDefault reports whether the format wants default values written,
            // for example Json with encodeDefaults set; because every optional default is null,
            // value != null is the test for a non-default value. With encodeDefaults off and
            // latitude null, the key is left out entirely, and deserialize restores null for it.
            if (shouldEncodeElementDefault(descriptor, 4) || value.latitude != null) {
                encodeNullableSerializableElement(
                    descriptor, 4, kotlinx.serialization.internal.DoubleSerializer, value.latitude
                )
            }
            // Same rule for index 5; the null check has to read the property that belongs to the
            // index, or a set value would be skipped or a null written under the wrong key.
            if (shouldEncodeElementDefault(descriptor, 5) || value.longitude != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    5,
                    kotlinx.serialization.internal.DoubleSerializer,
                    value.longitude
                )
            }
            // Date elements follow the same pattern with StringSerializer and are written as the
            // stored string, with no formatting applied.
            if (shouldEncodeElementDefault(descriptor, 6) || value.startDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    6,
                    kotlinx.serialization.internal.StringSerializer,
                    value.startDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.endDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    7,
                    kotlinx.serialization.internal.StringSerializer,
                    value.endDate
                )
            }
            // Week pairs are written start then end at indices 2n + 4 and 2n + 5; each element is
            // checked on its own, so a week holding only an end date writes just that key.
            if (shouldEncodeElementDefault(descriptor, 8) || value.week2StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 8,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week2StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.week2EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 9,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week2EndDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.week3StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    10,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week3StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.week3EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    11,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week3EndDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.week4StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    12,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week4StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.week4EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    13,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week4EndDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.week5StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 14,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week5StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.week5EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    15,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week5EndDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.week6StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    16,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week6StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.week6EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 17,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week6EndDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.week7StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    18,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week7StartDate
                )
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.week7EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    19,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week7EndDate
                )
            }
            // Week 8
            if (shouldEncodeElementDefault(descriptor, 20) || value.week8StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 20,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week8StartDate
                )
            }

            if (shouldEncodeElementDefault(descriptor, 21) || value.week8EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 21,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week8EndDate
                )
            }

            // Week 9
            if (shouldEncodeElementDefault(descriptor, 22) || value.week9StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 22,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week9StartDate
                )
            }

            if (shouldEncodeElementDefault(descriptor, 23) || value.week9EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 23,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week9EndDate
                )
            }

            // Week 10
            if (shouldEncodeElementDefault(descriptor, 24) || value.week10StartDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 24,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week10StartDate
                )
            }

            // Final element, index 25; elements are emitted in ascending index order, so formats
            // that keep field order, such as JSON, list keys in descriptor order.
            if (shouldEncodeElementDefault(descriptor, 25) || value.week10EndDate != null) {
                encodeNullableSerializableElement(
                    descriptor, 25,
                    kotlinx.serialization.internal.StringSerializer,
                    value.week10EndDate
                )
            }
        }
    }

    /**
     * Empty because FairRadiusResult has no type parameters; a generic class would return one
     * serializer per type argument here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }
}
