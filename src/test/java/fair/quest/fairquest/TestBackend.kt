package fair.quest.fairquest

import backend.LocalBackend
import java.nio.file.Paths

/**
 * The local backend stand-in for tests: one per test class, seeded from stubs/backend/seed.json,
 * and the app's backend setting pointed at it. Call [start] from @BeforeClass, before Robolectric
 * creates the application (which builds the Supabase client from the setting).
 */
object TestBackend {
    lateinit var server: LocalBackend
        private set

    fun start(): LocalBackend {
        server = LocalBackend.start(0)
        server.loadSeed(Paths.get("stubs/backend/seed.json"))
        System.setProperty("fairquest.backend", server.baseUrl())
        return server
    }

    fun stop() {
        server.stop()
        System.clearProperty("fairquest.backend")
    }
}
