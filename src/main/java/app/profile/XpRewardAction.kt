package app.profile

import android.content.Context
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import app.screens.UserDataStore

suspend fun grantXpReward(context: Context) {
    // Adds 500 to the check-in points and to the tokens; the toast below repeats that amount.
    UserDataStore.getDataStore3(context).edit { it[UserDataStore.checkInPointsKey] = (it[UserDataStore.checkInPointsKey] ?: 0) + 500 }
    UserDataStore.addTokens(context, 500)
    Toast.makeText(context, "+500 XP and Tokens added!", Toast.LENGTH_SHORT).show()
}
