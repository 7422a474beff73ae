package app.converters

import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider as ExtensionProvider
import java.util.ServiceLoader

internal object Converters {
    /**
     * Providers are discovered once, on first access, through the interface's own class loader;
     * the list stays fixed afterwards.
     */
    val converters: List<ExtensionProvider> = ServiceLoader.load(ExtensionProvider::class.java,  ExtensionProvider::class.java.classLoader).toList()
}
