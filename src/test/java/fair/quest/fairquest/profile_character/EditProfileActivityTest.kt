/*
 * Robolectric and Compose tests for EditProfileActivity. Each test signs in a player named Aria,
 * both in the local preferences store and in an app_users row on the shared backend. The tests
 * then drive the form: rename, Save Changes, the confirmation dialog and Confirm. Results are read
 * back from the backend rows, the local character_name key, toasts and started intents.
 * CleanStores is the outer rule, at order 0, around the Compose rule. The avatar test feeds a
 * picker result back by hand and expects an image upload request before the URL lands on the row.
 */
package fair.quest.fairquest.profile_character

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.screens.AppPrefs
import app.screens.waitFor
import com.google.gson.JsonObject
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.R
import fair.quest.fairquest.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** Editing the character: the form, the name check, the avatar and the save to app_users. */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule(order = 0) val stores = CleanStores()
    // Effects resume on the main thread, as the app's own rememberCoroutineScope does.
    @get:Rule(order = 1) val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A signed-in player whose character is "Aria" locally and in app_users. */
    private fun signedInAsAria(): String {
        val userId = DeviceAndUser.signIn()
        // The backend row gives the save an existing row to update, keyed by the signed-in user
        // id.
        TestBackend.server.insert("app_users", JsonObject().apply { addProperty("id", userId); addProperty("username", "Aria") })
        // The form's name field is seeded from this local key, which is why rename can find the
        // field by the text "Aria".
        runBlocking { AppPrefs.getDataStore3(context).edit { it[stringPreferencesKey("character_name")] = "Aria" } }
        return userId
    }

    /**
     * The field is found by its current text to clear it, then by its label to type. An empty
     * target leaves the field cleared, to test the blank-name path.
     */
    private fun rename(to: String) {
        compose.onNodeWithText("Aria").performTextClearance()
        if (to.isNotEmpty()) compose.onNodeWithText("Profile Name").performTextInput(to)
    }

    /**
     * single throws unless exactly one row has this id, so a duplicated row fails the test.
     */
    private fun row(userId: String) = TestBackend.server.rows("app_users").single { it["id"].asString == userId }

    @Test
    fun aConfirmedEditReachesAppUsersAndTheLocalProfile() {
        val userId = signedInAsAria()
        ActivityScenario.launch(EditProfileActivity::class.java).use { scenario ->
            rename("Brannoc")
            // performScrollTo is needed because the button can sit below the visible part of the
            // form.
            compose.onNodeWithText("Save Changes").performScrollTo().performClick()
            compose.onNodeWithText("Are you sure you want to save these changes?").assertExists()
            compose.onNodeWithText("Confirm").performClick()
            // The save reaches the backend asynchronously, so poll the row until the new name
            // shows.
            waitFor { row(userId)["username"].asString == "Brannoc" }
            // A character class is written on save even though the test never set one.
            assertEquals("Renaissance Enthusiast", row(userId)["character_class"].asString)
            assertEquals("Brannoc", runBlocking { AppPrefs.getDataStore3(context).data.first()[stringPreferencesKey("character_name")] })
            waitFor { ShadowToast.getTextOfLatestToast() == "Profile updated successfully!" }
            scenario.onActivity { activity ->
                assertEquals(UserProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun aBlankNameIsRefusedBeforeAnyDialog() {
        signedInAsAria()
        ActivityScenario.launch(EditProfileActivity::class.java).use {
            rename("")
            compose.onNodeWithText("Save Changes").performScrollTo().performClick()
            // A blank name is refused with an immediate toast, and no confirmation dialog appears.
            assertEquals("Please enter a character name.", ShadowToast.getTextOfLatestToast())
            assertEquals(0, compose.onAllNodesWithText("Confirm Changes").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun aNameAnotherPlayerHasIsReportedAndRefused() {
        signedInAsAria()
        // A second player already holds the name Morwen, under a different id.
        TestBackend.server.insert("app_users", JsonObject().apply { addProperty("id", "someone-else"); addProperty("username", "Morwen") })
        ActivityScenario.launch(EditProfileActivity::class.java).use {
            rename("Morwen")
            // The name check runs while the name is typed, before any save, and reports the clash
            // with this toast.
            waitFor { ShadowToast.getTextOfLatestToast() == "❌ This name is already taken" }
            compose.onNodeWithText("Save Changes").performScrollTo().performClick()
            // Saving with the taken name shows a separate refusal toast, and again no dialog
            // opens.
            assertEquals("This name is already taken. Please choose another.", ShadowToast.getTextOfLatestToast())
            assertEquals(0, compose.onAllNodesWithText("Confirm Changes").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun aPickedAvatarIsUploadedToTheImageHostAndSaved() {
        val userId = signedInAsAria()
        ActivityScenario.launch(EditProfileActivity::class.java).use { scenario ->
            compose.onNodeWithText("Capture Profile Avatar").performClick()
            scenario.onActivity { activity ->
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(ProfileImageSelectionActivity::class.java.name, picker.intent.component?.className)
                // Stands in for the picker's answer: RESULT_OK with the drawable id under
                // "selectedImage", the way ProfileImageSelectionActivity answers.
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectedImage", R.drawable.sword_red))
            }
            compose.onNodeWithText("Save Changes").performScrollTo().performClick()
            compose.onNodeWithText("Confirm").performClick()
            // takeUnless guards against a JSON null before asString. The wait ends once the row
            // holds an uploaded image URL.
            waitFor { row(userId)["profile_image_url"]?.takeUnless { it.isJsonNull }?.asString?.contains("/uploads/") == true }
            // The request log must show a POST to an image upload path under /v1_1/.
            assertTrue(TestBackend.server.requests().any { it.startsWith("POST /v1_1/") && it.contains("/image/upload") })
        }
    }
}
