/*
 * Wraps a descriptor built by a function and forwards the serial name, kind, element count and
 * each per-element query to it, so the wrapper can be created before the real descriptor exists.
 */
package json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// Resolves the wrapped descriptor only on first access.
internal class LazySerialDescriptor(
    producer: () -> SerialDescriptor
) : SerialDescriptor {
    /**
     * The default lazy mode is synchronized, so producer runs at most once even across threads and
     * later reads reuse its result.
     */
    private val delegate: SerialDescriptor by lazy(producer)
    /**
     * Reading any forwarded member forces producer, so producer must not read this wrapper, or
     * initialization re-enters itself.
     */
    override val serialName: String get() = delegate.serialName
    override val kind: SerialKind get() = delegate.kind
    override val elementsCount: Int get() = delegate.elementsCount
    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementName(index: Int): String = delegate.getElementName(index)
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
}
