/*
 * Reads and writes the JsonNull singleton. Decoding succeeds only when the next input is the null
 * literal. Encoding writes null after converting the encoder to its JSON form.
 */
package json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonNullSerializer : KSerializer<JsonNull> {
    /**
     * The opt-in is required because building a descriptor of this kind goes through an internal
     * builder; no elements are added.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.CONTEXTUAL)

    override fun deserialize(decoder: Decoder): JsonNull {
        val input = decoder.asJsonDecoder()
        // decodeNotNullMark is true when the next value is not null, so any non-null input throws.
        if (input.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        return JsonNull
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.asJsonEncoder()
        encoder.encodeNull()
    }
}
