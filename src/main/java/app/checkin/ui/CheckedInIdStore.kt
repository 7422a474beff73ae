package app.checkin.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.screens.AppPrefs

/** Stores the id of the fair the user checked in at (checked_in_fair_id). */
suspend fun AppPrefs.saveCheckedInId(context: Context, fairId: Int) {
    getDataStore3(context).edit { it[checkedInFairIdKey] = fairId }
}
