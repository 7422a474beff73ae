/*
 * Reads the android row of the app_metadata table through the shared Supabase client and shows the
 * force-update dialog when that row demands it for a different version. Any exception ends the
 * check without a dialog.
 */
package app.mainscreen

import app.auth.SupabaseHolder
import app.screens.AppMetadata
import fair.quest.fairquest.MainActivity
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.checkAppVersion(activity: MainActivity) {
    try {
        val supabase = SupabaseHolder.client

        val result = supabase.postgrest
            .from("app_metadata")
            .select {
                filter {
                eq("platform", "android")
                }
            }

        // With no matching row, first() throws, and the catch below absorbs it.
        val metadata = result.decodeList<AppMetadata>().first()

        // The versions are compared as exact strings, so both "1.0.6" and "1.0.8" count as
        // different.
        val currentVersion = "1.0.7"
        val latest = metadata.latestVersion

        // An update is only forced when the remote flag is set and the published version differs
        val shouldUpdate = metadata.forceUpdate && latest != currentVersion

        if (shouldUpdate) {
            // The dialog is shown on the Main dispatcher.
            withContext(Dispatchers.Main) {
                UpdateDialog.showForceUpdate(activity)
            }
        }

    } catch (e: Exception) {
        e.message
    }
}
