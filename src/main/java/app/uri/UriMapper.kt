package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

/**
 * Maps image request data to other Coil compatible data types.
 * [kind] selects which mapping [map] applies.
 */
public class UriMapper(@JvmField val kind: Int) {

    /**
     * Each kind casts data to one expected type, so a mismatched input throws ClassCastException;
     * null means the data is left unmapped.
     */
    fun map(data: Any, options: Options): Any? {
        return when (kind) {
            // Byte array to byte buffer.
            0 -> ByteBuffer.wrap(data as ByteArray)

            // Absolute file uri (or bare path) to file.
            1 -> {
                val uri = data as Uri
                when {
                    UriUtils.isAssetUri(uri) -> null

                    uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE -> {
                        when {
                            // Only an absolute path with at least one segment maps; "/" alone or a
                            // relative path yields null.
                            uri.path?.startsWith('/') == true && uri.pathSegments.firstOrNull() != null -> {
                                when (uri.scheme) {
                                    // A file uri keeps just its path, while a scheme-less uri is
                                    // already a bare path, so its whole string is used.
                                    ContentResolver.SCHEME_FILE -> File(uri.path ?: return null)
                                    else -> File(uri.toString())
                                }
                            }
                            else -> null
                        }
                    }

                    else -> null
                }
            }

            // HTTP url to its string form.
            2 -> (data as HttpUrl).toString()

            // Resource id to an android.resource uri of this app.
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    // An id with no entry maps to null instead of failing the request.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }

            // Named android.resource uri (type/name) to an id based one.
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], type, packageName)
                        // Unlike the other branches, an unknown type/name pair throws here rather
                        // than returning null.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                null
            }

            // String to uri.
            else -> Uri.parse(data as String)
        }
    }
}

/** Coil's `isAssetUri`, restated because Coil keeps it internal: file:///android_asset/... */
private object UriUtils {
    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
}
