/*
 * Holds a JSON primitive as its text plus a quoted flag, and optionally an inline descriptor.
 * Equality and hashing use only the flag and text, so two literals differing only in descriptor
 * are equal; toString escapes and re-quotes quoted text.
 */
package json

import java.io.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.printQuoted

internal class JsonLiteral(body: Serializable, val isQuoted: Boolean, internal val inlineDescriptor: SerialDescriptor?) : JsonPrimitive() {
    override val content: String = body.toString()

    init {
        // Throws IllegalArgumentException when a descriptor is given but is not inline.
        require(inlineDescriptor == null || inlineDescriptor.isInline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as JsonLiteral

        return isQuoted == other.isQuoted && content == other.content
    }

    override fun hashCode(): Int {
        var result = isQuoted.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return if (isQuoted) buildString { printQuoted(content) } else content
    }
}
