/*
 * Compose UI tests for PremiumActivity, with PremiumBilling's test answer deciding whether a
 * purchase counts as paid. The flag BooleanFlagKeys.premiumUnlocked is read back from the
 * preferences store. An unpaid purchase must write nothing and keep the unlock button. A paid one
 * must store true, show the owned message and toast. CleanStores has rule order 0, so it is the
 * outer rule and wraps the activity launch by the order 1 rule.
 */
package fair.quest.fairquest.premium_mode

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.premium.BooleanFlagKeys
import app.premium.PremiumBilling
import app.screens.AppPrefs
import fair.quest.fairquest.CleanStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The premium screen: the purchase stays unpaid unless billing says it was paid. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @get:Rule(order = 1) val rule = createAndroidComposeRule<PremiumActivity>()

    @get:Rule(order = 0) val stores = CleanStores()

    /**
     * The billing answer is held by the PremiumBilling object, so a paid answer set by one test
     * would otherwise carry into later tests.
     */
    @After fun billingAnswersNotPaidAgain() = PremiumBilling.answerForTests(false)

    /**
     * Returns null, not false, when the flag was never written.
     */
    private fun premiumStored() = runBlocking { AppPrefs.getDataStore3(rule.activity).data.first()[BooleanFlagKeys.premiumUnlocked] }

    @Test
    fun anUnpaidPurchaseLeavesPremiumLocked() {
        rule.onNodeWithText("Unlock Premium").performClick()
        rule.waitForIdle()
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast())
        // Null here means the unpaid path wrote no premium flag at all, not even false.
        assertEquals(null, premiumStored())
        rule.onNodeWithText("Unlock Premium").assertExists()
    }

    @Test
    fun aPaidPurchaseUnlocksPremium() {
        PremiumBilling.answerForTests(true)
        rule.onNodeWithText("Unlock Premium").performClick()
        // The paid path finishes asynchronously, so poll for up to five seconds until the owned
        // message replaces the button.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("✅ You already have Premium!").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(true, premiumStored())
        assertEquals("🎉 Premium Mode Unlocked!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backClosesTheScreen() {
        rule.onNodeWithText("Back").performClick()
        // isFinishing turns true once the activity calls finish(), which is what the Back button
        // is expected to do.
        assertTrue(rule.activity.isFinishing)
    }
}
