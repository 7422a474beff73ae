/*
 * Converts CheckInHistoryEntry to and from a four-element structure written by hand. The
 * descriptor fixes the element order fairName, date, city, state. Serialize writes the elements in
 * that order, and deserialize maps each decoded index back to the same field. Deserialize also
 * records each index it reads in a bit mask and rejects input that lacks any element, even a
 * nullable one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkin

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object CheckInHistoryEntrySerializer : KSerializer<CheckInHistoryEntry> {
    /**
     * Indices 0 to 3 follow the order of these calls and are shared by serialize and deserialize,
     * so reordering them shifts the mapping on both sides.
     */
    override val descriptor = buildClassSerialDescriptor(
        "fair.quest.fairquest.profile_character.CheckIn.CheckInHistoryEntry"
    ) {
        element<String>("fairName")
        element<String>("date")
        element<String?>("city")
        element<String?>("state")
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CheckInHistoryEntry {
        // Bit i is set once element i is read, so 15 (binary 1111) means all four arrived.
        var seen = 0
        var fairName: String? = null
        var date: String? = null
        var city: String? = null
        var state: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // The format chooses the order elements arrive in; an index outside 0 to 3 raises
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        fairName = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        date = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // An explicit null still sets bit 2, so a null city counts as supplied.
                        city = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable)
                        seen = seen or 4
                    }
                    3 -> {
                        state = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // All four fields are required, the nullable ones included
        if ((seen and 15) != 15) {
            // With seen = 5 (fairName and city), bits 1 and 3 are clear, so the exception lists
            // date and state.
            val missing = (0 until 4).filter { (seen and (1 shl it)) == 0 }.map { descriptor.getElementName(it) }
            throw MissingFieldException(missing, descriptor.serialName)
        }

        return CheckInHistoryEntry(
            fairName = fairName!!,
            date = date!!,
            city = city,
            state = state
        )
    }

    override fun serialize(encoder: Encoder, value: CheckInHistoryEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.fairName)
            encodeStringElement(descriptor, 1, value.date)
            // Null city and state are handed to the encoder rather than skipped, matching
            // deserialize's demand for all four elements.
            encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.city)
            encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.state)
        }
    }
}
