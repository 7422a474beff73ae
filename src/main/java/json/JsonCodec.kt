package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** Decodes JSON text with kotlinx.serialization's default Json. */
object JsonCodec {
    fun <T> decode(raw: String, deserializer: DeserializationStrategy<T>): T = Json.decodeFromString(deserializer, raw)
}
