package home

import android.content.Context
import app.screens.AppPrefs

/** The home screen's view of the "user_profile" store: the character name and the level. */
object UserPreferences {
    val USER_NAME_KEY = AppPrefs.characterNameKey

    fun getDataStore(context: Context) = AppPrefs.getDataStore(context)

    fun getLevelFlow(context: Context) = AppPrefs.getLevelFlow(context)
}
