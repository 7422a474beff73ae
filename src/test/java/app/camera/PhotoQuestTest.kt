/*
 * Drives the photo quest against the test backend. The class seeds a fair, then each test signs a
 * user in, shows the quest and camera routes, taps a step and presses Save. It then reads back
 * what reached the fair_photo_checkins table and the upload store. The camera route gets a photo
 * file already written to disk, so Save runs CameraLaunchAction on that file directly. The backend
 * lives for the whole class, so rows added by one test stay visible to the next. That is why the
 * failure tests compare row counts with a value taken before they act.
 */
package app.camera

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.ComposeHost
import fair.quest.fairquest.DeviceAndUser
import fair.quest.fairquest.TestBackend
import app.auth.SupabaseHolder
import app.screens.UserDataStore
import fair.quest.fairquest.R
import fair.quest.fairquest.login.SessionStore
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.gotrue.Auth
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.Postgrest
import java.io.File
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The photo quest: the quest screen opens the camera for a step while the fair is on (and, in the
 * app, only toasts outside the fair's dates); saving the captured photo uploads it to the image host
 * and records a fair_photo_checkins row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoQuestTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            // Fair 50 starts yesterday and ends tomorrow, so today is inside its dates on any day
            // the suite runs. That lets tapping a step open the camera instead of only toasting.
            // Its coordinates sit next to the position the first test gives the device.
            TestBackend.start().insert("renaissance_fairs", JsonObject().apply {
                addProperty("id", 50); addProperty("name", "Winter Solstice Faire"); addProperty("city", "Salado"); addProperty("state", "TX")
                addProperty("start_date", LocalDate.now().minusDays(1).toString()); addProperty("end_date", LocalDate.now().plusDays(1).toString())
                addProperty("latitude", 30.9471); addProperty("longitude", -97.5386)
            })
        }
        /**
         * Stops the shared backend once every test in the class has run.
         */
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()
    /**
     * An empty compose rule sets no content itself; ComposeHost.show or AppStart.openRoute
     * supplies the screen, and the rule is only used to find nodes and wait.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The photo quest and camera routes as the app registers them, but with the camera's photo already
     * taken ([photo]): CameraX cannot capture under Robolectric, so the app's own camera route never
     * reaches its Save step here.
     */
    private fun showQuest(fairId: Int, photo: File) = ComposeHost.show {
        val nav = rememberNavController()
        // The start path fills the four placeholders of the pattern below in order: fairId 50,
        // fairName "Fair", fairImageUrl "none" and label "main_entrance".
        NavHost(nav, startDestination = "photo_quest/$fairId/Fair/none/main_entrance") {
            // Only fairId is declared IntType, so getInt reads it; the other three arguments stay
            // strings and are read with getString.
            composable("photo_quest/{fairId}/{fairName}/{fairImageUrl}/{label}", arguments = listOf(navArgument("fairId") { type = NavType.IntType })) { entry ->
                PhotoQuestScreen(nav, LocalContext.current, entry.arguments!!.getInt("fairId"), entry.arguments!!.getString("fairName"), entry.arguments!!.getString("fairImageUrl"), entry.arguments!!.getString("label"))
            }
            // The route the quest screen navigates to when a step is tapped. The step label comes
            // first in this path, where the quest route puts the fair id first.
            composable("custom_camera_screen/{label}/{fairId}/{fairName}", arguments = listOf(navArgument("fairId") { type = NavType.IntType })) { entry ->
                val args = entry.arguments!!
                val scope = rememberCoroutineScope()
                val isSaving = remember { mutableStateOf(false) }
                // photoFile starts out holding the prepared file, so CameraLaunchAction finds a
                // photo to upload as if the camera had taken it.
                val photoFile = remember { mutableStateOf<File?>(photo) }
                val ctx = LocalContext.current
                // remember keeps one action for the life of this destination, so recompositions
                // caused by isSaving changing do not build a new action. The cast lets it be
                // passed as onSave.
                val onSave = remember { CameraLaunchAction(scope, isSaving, ctx, args.getString("label"), args.getInt("fairId"), nav, args.getString("fairName"), photoFile) as () -> Unit }
                // isSaving.value is passed each recomposition, so the preview can swap Save for a
                // spinner while saving and bring Save back afterwards, as the failed-upload test
                // expects.
                capturedImagePreview(photo, onRetake = {}, onSave = onSave, isSaving = isSaving.value)
            }
        }
    }

    /**
     * The nanoTime suffix gives each call its own file in the cache directory, so photos from
     * different tests never share a path.
     */
    private fun photo(bytes: ByteArray) = File(context.cacheDir, "snap_${System.nanoTime()}.jpg").apply { writeBytes(bytes) }

    /** Waits up to 30 s: the first start of the app in a test JVM can take longer than 10 s. */

    @Test
    fun aStepPhotoIsUploadedAndRecordedForTheFair() {
        val userId = DeviceAndUser.signIn()
        // The device is placed within a few metres of fair 50; the row's latitude is later
        // expected to equal this device latitude exactly.
        DeviceAndUser.placeDeviceAt(30.9470, -97.5385)
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        showQuest(50, photo(jpeg))
        compose.awaitText("Main Entrance")
        compose.onNodeWithText("Main Entrance").performClick()
        compose.awaitText("Save")
        compose.onNodeWithText("Save").performClick()

        // Upload and insert finish asynchronously after the click, so the test polls the table
        // instead of checking it right away.
        compose.waitUntil(10_000) { TestBackend.server.rows("fair_photo_checkins").isNotEmpty() }
        // single() also asserts that this one Save produced exactly one check-in row.
        val row = TestBackend.server.rows("fair_photo_checkins").single()
        assertEquals(userId, row["user_id"].asString)
        assertEquals(50, row["fair_id"].asInt)
        assertEquals("main_entrance", row["label"].asString)
        assertEquals(30.9470, row["latitude"].asDouble, 1e-9)
        val url = row["image_url"].asString
        // The stored URL points into the test backend's /uploads/ path, and its last segment is
        // the key passed to upload() below.
        assertTrue(url.startsWith(TestBackend.server.baseUrl() + "/uploads/"))
        // The bytes served back must equal those written to the photo file, so the upload is
        // checked byte for byte.
        assertArrayEquals(jpeg, TestBackend.server.upload(url.substringAfterLast('/')))
        // The step's photo path is stored for the quest screen (photo_path_{fairId}_{step}).
        compose.waitUntil(10_000) { kotlinx.coroutines.runBlocking { app.screens.UserDataStore.getPhotoPath(50, "main_entrance") } != null }
    }

    @Test
    fun questsOutsideTheFairDatesOnlyToast() {
        // Opens the whole app at fair 1 rather than the seeded fair 50; the test expects fair 1's
        // dates to exclude today.
        AppStart.openRoute("photo_quest/1/Fair/none/main_entrance").use { // Bluebonnet runs in October 2027
            compose.awaitText("Gate")
            compose.onNodeWithText("Gate").performClick()
            compose.waitForIdle()
            // Outside the fair's dates, tapping a step only shows this toast.
            assertEquals("Photo quests are only available during the fair.", ShadowToast.getTextOfLatestToast())
            // No Capture node means the camera route was never opened.
            assertTrue(compose.onAllNodesWithText("Capture").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aFailedUploadRecordsNothingAndLetsTheUserSaveAgain() {
        DeviceAndUser.signIn()
        // Taken before acting, because earlier tests in the class may already have added check-in
        // rows.
        val before = TestBackend.server.rows("fair_photo_checkins").size
        showQuest(50, photo(ByteArray(0))) // the image host refuses an empty file
        compose.awaitText("Gate")
        compose.onNodeWithText("Gate").performClick()
        compose.awaitText("Save")
        compose.onNodeWithText("Save").performClick()
        // Waits until the upload request reaches the image host's path before checking that Save
        // is back.
        compose.waitUntil(10_000) { TestBackend.server.requests().any { it.startsWith("POST /v1_1/") } }
        compose.awaitText("Save") // the spinner is gone again
        compose.waitForIdle()
        // Equal counts show that the refused upload led to no check-in insert.
        assertEquals(before, TestBackend.server.rows("fair_photo_checkins").size)
    }

    @Test
    fun aFailedCheckinInsertSavesNothingAndStaysOnTheCamera() {
        DeviceAndUser.signIn()
        // The session is taken from the working client before that client is replaced, so the new
        // client can keep the same user.
        val session = SupabaseHolder.client.auth.currentSessionOrNull()!!
        val path = { kotlinx.coroutines.runBlocking { UserDataStore.getPhotoPath(50, "gate") } }
        showQuest(50, photo(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 7, 0xFF.toByte(), 0xD9.toByte())))
        compose.awaitText("Gate")
        compose.onNodeWithText("Gate").performClick()
        compose.awaitText("Save")
        // The image host answers; the database is out of reach.
        SupabaseHolder.client = createSupabaseClient("http://127.0.0.1:1", context.getString(R.string.supabase_anon_key)) {
            // autoLoadFromStorage off keeps the new client from loading a session on its own; the
            // session is imported explicitly on the next line. Auto refresh is off so no refresh
            // call is made against the unreachable host.
            install(Auth) { sessionManager = SessionStore(context); autoLoadFromStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        kotlinx.coroutines.runBlocking { SupabaseHolder.client.auth.importSession(session, autoRefresh = false) }
        val uploads = { TestBackend.server.requests().count { it.startsWith("POST /v1_1/") } }
        // Counted before Save so that only uploads made by this click are counted.
        val uploadsBefore = uploads()
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { uploads() > uploadsBefore }
        // Waits for either outcome, a stored path or Save showing again, so the test ends in time
        // whichever way the save goes.
        compose.waitUntil(10_000) { path() != null || compose.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        // After the failed insert, no photo path is stored for the gate step.
        assertNull(path())
        compose.onNodeWithText("Save").assertExists()
    }
}
