/*
 * Reads the DEATH_TIME entry once from AppPrefs.getDataStore3's preferences, giving null when it
 * is absent.
 */
package app.petcare

import android.content.Context
import app.screens.AppPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DeathTimeLoader(private val context: Context) {
    suspend fun load() = AppPrefs.getDataStore3(context).data.map { it[PetPrefKeys.DEATH_TIME] }.first()
}
