/*
 * Fetches the messaging token, stores it locally, then sends it as fcm_token on the user's row
 * through the fallback Supabase API, ignoring any upload failure.
 */
package app.screens

import android.content.Context
import androidx.datastore.preferences.core.edit
import fair.quest.fairquest.SupabaseApi
import app.messaging.TokenFetcher
import java.util.Objects

suspend fun uploadFcmToken(context: Context, userId: String) {
    // With no token it returns before touching storage or the network.
    val token = TokenFetcher.fetchToken() ?: return
    UserDataStore.getDataStore3(context).edit { preferences ->
        storeFcmToken(preferences, token)
    }
    val updatedData = mapOf("fcm_token" to token)
    try {
        updatedData.toString()
        val api: SupabaseApi = ApiClients.getFallbackSupabaseApi()
        // The "eq." prefix makes a PostgREST equality filter on the user id.
        val response = api.updateAppUser("eq.$userId", updatedData)
        if (response.isSuccessful) { Objects.toString(response.body()) } else { response.errorBody()?.string() }
        response.toString() } catch (e: Exception) {
        // Upload failures are ignored
    } }
