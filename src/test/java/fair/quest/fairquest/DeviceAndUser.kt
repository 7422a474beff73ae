package fair.quest.fairquest

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseHolder
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test helpers for the device position (Robolectric's LocationManager) and a signed-in user. */
object DeviceAndUser {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Sets the GPS provider's last known fix. */
    fun placeDeviceAt(latitude: Double, longitude: Double) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Creates a user on the backend stand-in, signs in with it and returns its id. */
    fun signIn(email: String = "walker${System.nanoTime()}@example.org"): String = runBlocking {
        TestBackend.server.createUser(email, "secret-pass")
        SupabaseHolder.client.auth.signInWith(Email) {
            this.email = email
            password = "secret-pass"
        }
        SupabaseHolder.client.auth.currentUserOrNull()!!.id
    }

    fun signOut() = runBlocking { SupabaseHolder.client.auth.signOut() }
}
