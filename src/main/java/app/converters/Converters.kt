/*
 * Discovers KotlinxSerializationExtensionProvider implementations through ServiceLoader once, when
 * the object is first used, and keeps them as a fixed list.
 */
package app.converters

import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider
import java.util.ServiceLoader

internal object Converters {
    val converters: List<KotlinxSerializationExtensionProvider> = ServiceLoader.load(KotlinxSerializationExtensionProvider::class.java,  KotlinxSerializationExtensionProvider::class.java.classLoader).toList()
}
