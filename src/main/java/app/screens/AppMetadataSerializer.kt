/*
 * Serializes AppMetadata with kotlinx.serialization as a three-element structure keyed
 * latest_version, force_update and platform. serialize writes the fields in element order.
 * deserialize accepts them in any order the format yields and records each one in a bitmask. Both
 * methods open and close the structure on the same descriptor, and the element indices they use
 * must match the order of the addElement calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AppMetadataSerializer : GeneratedSerializer<AppMetadata> {
    @Suppress("ANNOTATION_TARGET_ON_TYPE_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fair.quest.fairquest.AppMetadata", this, 3).apply {
        addElement("latest_version", false)
        addElement("force_update", false)
        addElement("platform", false)
    }

    /**
     * Must follow the descriptor order: String for index 0, Boolean for 1, String for 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Boolean.serializer(), String.serializer())

    @Suppress("ANNOTATION_TARGET_ON_TYPE_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun serialize(encoder: Encoder, value: AppMetadata) {
    // Each index passed here must name the descriptor element of the matching type, or the output
    // keys and values would be paired wrongly.
    val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.latest_version)
        output.encodeBooleanElement(descriptor, 1, value.force_update)
        output.encodeStringElement(descriptor, 2, value.platform)
        output.endStructure(descriptor)
    }

    @Suppress("ANNOTATION_TARGET_ON_TYPE_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun deserialize(decoder: Decoder): AppMetadata {
    val input = decoder.beginStructure(descriptor)
    // Bit 1 is set once latest_version is decoded, bit 2 for force_update and bit 4 for platform;
    // an input with only latest_version and platform leaves 5.
    var resultBits = 0
    var platform: String? = null
    var reading = true
    var forceUpdate = false
    var latestVersion: String? = null
    while (reading) {
        // -1 ends the loop, and any other index outside 0..2 raises UnknownFieldException.
        val index = input.decodeElementIndex(descriptor)
        when (index) {
            -1 -> reading = false
            0 -> {
                latestVersion = input.decodeStringElement(descriptor, 0)
                resultBits = resultBits or 1
            }
            1 -> {
                forceUpdate = input.decodeBooleanElement(descriptor, 1)
                resultBits = resultBits or 2
            }
            2 -> {
                platform = input.decodeStringElement(descriptor, 2)
                resultBits = resultBits or 4
            }
            else -> throw UnknownFieldException(index)
        }
    }
    // The structure is closed before the missing-field check; with resultBits 5, that check then
    // throws because bit 2 (force_update) is missing.
    input.endStructure(descriptor)
    // All three fields are required
    if ((resultBits and 7) != 7) throwMissingFieldException(resultBits, 7, descriptor)
    // The two !! cannot fail here, because the mask check throws unless bits 1 and 4 are set, and
    // those bits are only set right after their strings are decoded.
    return AppMetadata(
        latestVersion!!,
        forceUpdate,
        platform!!
    )
}
}
