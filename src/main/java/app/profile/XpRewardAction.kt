package app.profile

import android.content.Context
import android.widget.Toast
import app.screens.UserDataStore

suspend fun grantXpReward(context: Context) {
    // Stores 500 as the check-in points; the toast below repeats that amount.
    UserDataStore.setCheckInPoints(context, 500)
    Toast.makeText(context, "+500 XP and Tokens added!", Toast.LENGTH_SHORT).show()
}
