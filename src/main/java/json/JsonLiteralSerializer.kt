/*
 * Reads and writes JsonLiteral values through the JSON-specific decoder and encoder. Decoding
 * reads any element and accepts it only if it is a literal. Encoding writes quoted text as a
 * string and inline-tagged text through its inline encoder. Other unquoted text is written as the
 * first type it parses as, tried in the order long, unsigned long, double, boolean, and otherwise
 * as a string.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val jsonInput = decoder.asJsonDecoder()
        val element = jsonInput.decodeJsonElement()
        // Objects, arrays and other primitive kinds are rejected here, with -1 passed as the
        // position.
        if (element !is JsonLiteral) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had ${element::class}", element.toString())
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // Called only for its effect; the returned encoder is discarded.
        encoder.asJsonEncoder()
        if (value.isQuoted) {
            encoder.encodeString(value.content)
            return
        }
        val inlineDescriptor = value.inlineDescriptor
        if (inlineDescriptor != null) {
            encoder.encodeInline(inlineDescriptor).encodeString(value.content)
            return
        }
        value.content.toLongOrNull()?.let {
            encoder.encodeLong(it)
            return
        }
        // Text above Long.MAX_VALUE, e.g. 18446744073709551615, fails toLongOrNull but parses
        // here; toLong keeps the bits, giving -1, which is handed to the encoder obtained for the
        // ULong descriptor.
        value.content.toULongOrNull()?.let {
            encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong())
            return
        }
        value.content.toDoubleOrNull()?.let {
            encoder.encodeDouble(it)
            return
        }
        // The strict parse accepts only lowercase true or false, so True falls through to a
        // string.
        value.content.toBooleanStrictOrNull()?.let {
            encoder.encodeBoolean(it)
            return
        }
        // Unquoted text matching none of the above, e.g. abc, is written as a quoted string.
        encoder.encodeString(value.content)
    }
}
