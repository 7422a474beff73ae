package app.checkin.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import fair.quest.fairquest.profile_character.CheckIn.CheckInResultsActivity
import fair.quest.fairquest.profile_character.UserProfileActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile's bottom-bar check-in: fairs from the backend, the nearest one in range opens the results screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileCheckInTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule(order = 0) val stores = CleanStores()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun checkingInNearAFairOpensItsResults() {
        DeviceAndUser.placeDeviceAt(30.2660, -95.9755) // about 100 m from the seeded Bluebonnet fair (id 1)
        ActivityScenario.launch(UserProfileActivity::class.java).use {
            compose.onNodeWithContentDescription("Check In").performClick()
            var started: android.content.Intent? = null
            compose.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                started = started ?: shadowOf(context as android.app.Application).nextStartedActivity
                    ?.takeIf { it.component?.className == CheckInResultsActivity::class.java.name }
                started != null
            }
            assertEquals(1, started!!.getIntExtra("FAIR_ID", -1))
            assertTrue(ShadowToast.getTextOfLatestToast().contains("You earned"))
        }
    }
}
