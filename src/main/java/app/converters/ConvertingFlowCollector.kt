/*
 * Maps each emitted SerializationExtension to outgoing content for the given body and passes the
 * result, or null, downstream.
 */
package app.converters

import extensions.FlowBodyWriter
import extensions.SerializationExtension
import flow.ValueCollector
import flow.ValueStream
import headers.withCharset
import http.MediaType
import outgoing.ChannelContent
import reflect.TypeDescriptor
import serialization.serializerForTypeInfo
import util.elementTypeInfo
import java.nio.charset.Charset

class ConvertingFlowCollector(
    private val downstream: ValueCollector,
    private val contentType: MediaType,
    private val charset: Charset,
    private val typeInfo: TypeDescriptor,
    private val body: Any?
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        // emit expects a SerializationExtension, and any other value throws ClassCastException.
        val call = (value as SerializationExtension)
        // Only a ValueStream type in UTF-8 produces content: FlowBodyWriter writes its elements
        // with the element type's serializer, and the content type is tagged with the charset.
        // Every other case emits null, meaning no match.
        val matchingClass = when {
            charset == Charsets.UTF_8 && typeInfo.type == ValueStream::class -> {
                val elementType = typeInfo.elementTypeInfo()
                val serializer =
                    call.format.module.serializerForTypeInfo(elementType)
                val content = FlowBodyWriter(call, body, serializer, charset, null)
                ChannelContent(content, contentType.withCharset(charset))
            }

            else -> null
        }
        downstream.emit(matchingClass)
    }
}
