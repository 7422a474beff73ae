/*
 * Converts bodies to objects and objects to bodies. It first asks every discovered
 * SerializationExtension through a ListFlow and keeps the first usable result. Only when none is
 * found does it look up a serializer and decode or encode JSON text itself with the given
 * JsonCodec.
 */
package app.converters

import codec.SerializationError
import conversion.ConversionException
import conversion.DeserializingFlow
import extensions.SerializationExtension
import flow.ListFlow
import flow.firstOrNull
import headers.withCharset
import http.MediaType
import io.ktor.utils.io.ByteReadChannel
import json.JsonCodec
import outgoing.TextBody
import reflect.TypeDescriptor
import serialization.guessSerializer
import serialization.readText
import serialization.serializerForTypeInfo
import util.readRemaining
import java.nio.charset.Charset

class ConverterRegistry(private val config: JsonCodec) {

    /**
     * One extension is built from config for each provider that Converters found, so with no
     * providers this list is empty.
     */
    private val converters: MutableList<SerializationExtension> = Converters.converters
        .map { converter -> SerializationExtension(this.config) }
        .toMutableList()


    suspend fun deserialize(charset: Charset, typeInfo: TypeDescriptor, body: ByteReadChannel): Any? {
        val suspendSourceChannel = ListFlow(converters)
        val result = DeserializingFlow(
            suspendSourceChannel,
            charset,
            typeInfo,
            body, 1
        ).firstOrNull { it != null || body.isClosedForRead }
        // With an empty list the JSON fallback always runs. With extensions present, a closed body
        // returns the result even if it is null.
        if (converters.isNotEmpty() && (result != null || body.isClosedForRead)) {
            return result
        } else {
            val type = config.module.serializerForTypeInfo(typeInfo)
            val query = body.readRemaining()
            try {
                val json = query.readText(charset)
                return config.decode(json, type)
            } catch (cause: Throwable) {
                // Any failure while reading the text or decoding it becomes a ConversionException
                // whose message starts with "Illegal input".
                throw ConversionException("Illegal input: ${cause.message}", cause)
            }
        }
    }

    suspend fun serialize(
        contentType: MediaType,
        charset: Charset,
        typeInfo: TypeDescriptor,
        value: Any?
    ): Any {
        val suspendSourceChannel = ListFlow(converters)
        val result = ConvertingFlow(
            suspendSourceChannel,
            contentType,
            charset,
            typeInfo,
            value
        ).firstOrNull { it != null }
        if (result != null) {
            return result
        } else {
            // If no serializer matches the declared type, one is guessed from the runtime value
            // instead.
            val type = try {
                config.module.serializerForTypeInfo(typeInfo)
            } catch (cause: SerializationError) {
                guessSerializer(value, config.module)
            }
            val json = config.encode(type, value)
            return TextBody(json, contentType.withCharset(charset))
        }
    }


}
