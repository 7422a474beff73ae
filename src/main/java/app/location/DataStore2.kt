package app.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.screens.AppPrefs

/** The "user_profile" store, under the name LocationLogger reads its once-a-day dates from. */
fun Context.getDataStore2(): DataStore<Preferences> = AppPrefs.getDataStore3(this)
