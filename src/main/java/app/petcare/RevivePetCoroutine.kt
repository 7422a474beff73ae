/*
 * Handles a revive request for one pet through three gates: no pet in pets may be alive, the
 * balance in tokens must reach 20,000, and UserDataStore.spendTokens must succeed. Each failure
 * shows a toast and returns before the pet or screen is touched. Only after all three gates pass
 * does it toast success, hand the pet to PetNotifier.archivePet and navigate to the "pet" route.
 */
package app.petcare

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.State
import app.screens.UserDataStore
import app.pets.PetState
import androidx.navigation.NavController

// Revives the pet for 20,000 tokens, then opens the pet screen
suspend fun revivePetCoroutine(
    context: Context,
    pet: PetState,
    navController: NavController,
    pets: State<List<PetState>>,
    tokens: State<Int>
) {
    // Check if user already has any alive pets
    for (ownedPet in pets.value) {
        // The loop returns on the first living pet it finds, and an empty list goes straight on to
        // the token check.
        if (!ownedPet.isDead) {
            val toast = Toast.makeText(
                context,
                "❌ You already have a pet. Remove it or wait for it to die before reviving another.",
                Toast.LENGTH_LONG
            )
            val textView = TextView(context).apply {
                text = "❌ You already have a pet. Remove it or wait for it to die before reviving another."
                textSize = 18f
                setTextColor(Color.WHITE)
                setPadding(40, 20, 40, 20)
                setBackgroundColor(Color.parseColor("#AA000000"))
            }
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(20, 20, 20, 20)
                addView(textView)
            }
            // The toast shows this custom layout instead of its default text: a white 18sp message
            // on semi-transparent black, centred and shifted 200 px down.
            toast.view = layout
            toast.setGravity(Gravity.CENTER, 0, 200)
            toast.show()
            return
        }
    }
    val currentTokens = tokens.value
    if (currentTokens < 20000) {
        // With 12,500 tokens, needed is 7,500, and the toast asks for 7,500 more.
        val needed = 20000 - currentTokens
        Toast.makeText(context, "You need $needed more tokens to revive.", Toast.LENGTH_LONG).show()
        Log.d("ReviveFail", "Not enough tokens. Missing $needed")
        return
    }
    // The earlier check reads only the tokens state. The Boolean returned here is what decides,
    // and false stops before the pet is archived.
    val deductSuccess = UserDataStore.spendTokens(context, 20000)
    if (!deductSuccess) {
        Toast.makeText(context, "⚠️ Failed to deduct tokens.", Toast.LENGTH_SHORT).show()
        Log.e("ReviveFail", "Token deduction failed")
        return
    }
    Toast.makeText(context, "🌱 ${pet.name} has been revived!", Toast.LENGTH_SHORT).show()
    PetNotifier.archivePet(context, pet)
    navController.navigate("pet")
}
