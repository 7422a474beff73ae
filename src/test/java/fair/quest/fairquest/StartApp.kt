package fair.quest.fairquest

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"): `mvn -q test -Dtest=StartApp [-Droute=...]`. Starts the
 * backend stand-in with its seed, launches MainActivity (with the ROUTE extra when -Droute is
 * given) as a first-time user at the seed forecast's place, taps through the first-run dialogs
 * (terms: Accept, sign-in: Later), then prints the text on screen and writes target/start.png.
 * Not a test of anything: surefire's default pattern does not pick it up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PlatformStart.providers()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = -97.74; time = System.currentTimeMillis() })
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("route")?.takeIf { it.isNotBlank() }?.let { intent.putExtra("ROUTE", it) }
        ActivityScenario.launch<MainActivity>(intent).use {
            settle()
            for (button in listOf("Accept", "Later")) {
                compose.onAllNodes(hasText(button)).fetchSemanticsNodes().takeIf { it.isNotEmpty() } ?: continue
                compose.onAllNodes(hasText(button))[0].performClick()
                settle()
            }
            val lines = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }
            println("---- on screen ----")
            lines.forEach { println(it) }
            val png = File("target/start.png")
            it.onActivity { activity ->
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                png.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("---- screenshot: ${png.absolutePath} ----")
        }
    }

    /** Lets the app work for a while: the clock runs on while the backend answers. */
    private fun settle() {
        repeat(30) {
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(100)
        }
        compose.waitForIdle()
    }

    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            node.config.getOrNull(SemanticsProperties.EditableText)?.text,
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" }
        ).filter { it.isNotBlank() } + node.children.flatMap { texts(it) }
}
