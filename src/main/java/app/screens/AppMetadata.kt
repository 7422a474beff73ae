package app.screens

import kotlinx.serialization.Serializable

/** One app_metadata row: the latest published version and whether it must be installed. */
@Serializable(with = AppMetadataSerializer::class)
data class AppMetadata(val latest_version: String, val force_update: Boolean, val platform: String) {
    val latestVersion: String get() = latest_version
    val forceUpdate: Boolean get() = force_update
}
