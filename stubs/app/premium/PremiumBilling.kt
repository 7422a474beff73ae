// Stand-in for the app store's billing, which can't be reached here: every purchase answers "not paid".
package app.premium

import android.content.Context

/**
 * Stand-in for the app store's billing: no store is reachable here, so every purchase answers
 * "not paid". Only a test may change the answer, through [answerForTests].
 */
object PremiumBilling {
    @Volatile
    private var paid = false

    /** Asks for the premium purchase; true only when it was paid. */
    suspend fun purchase(context: Context, level: Int, points: Int): Boolean = paid

    /** For tests only: makes the following purchases answer [paid]. */
    fun answerForTests(paid: Boolean) {
        this.paid = paid
    }
}
