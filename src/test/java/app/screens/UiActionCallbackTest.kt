/*
 * Calls UiActionCallback through several constructor overloads, each picked by its argument types,
 * and invokes each one once. The overloads cover sign-up then email login against TestBackend, and
 * a rock-paper-scissors round that writes into MutableState values. They also cover the result
 * callback that reports a winner with xp, and a save-then-run action for a pet. The asynchronous
 * overloads are awaited with waitFor; the game ones are asserted straight after the call.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.SupabaseHolder
import app.pets.PetState
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared click handler's actions other than the arena and pet play: sign-up and login, a rock-paper-scissors round. */
@RunWith(RobolectricTestRunner::class)
class UiActionCallbackTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.start() }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }
    }

    @get:Rule val stores = CleanStores()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun workManager() = freshWorkManager(context)


    @Test
    fun signUpCreatesTheAccountAndLoginThenSignsIn() {
        val email = mutableStateOf("newcomer@example.com")
        val password = mutableStateOf("longsecret")
        val submitting = mutableStateOf(false)

        // This overload takes the submitting flag, so the test waits both for the new user to
        // appear on the backend and for submitting to fall back to false.
        UiActionCallback(submitting, email, password, context)()
        waitFor { TestBackend.server.users().any { it["email"].asString == "newcomer@example.com" } }
        waitFor { !submitting.value }

        // Signing out first means the later currentUserOrNull check can only pass through the
        // login overload.
        runBlocking { SupabaseHolder.client.auth.signOut() }
        UiActionCallback(CoroutineScope(Dispatchers.Default), context, email, password)()
        waitFor { SupabaseHolder.client.auth.currentUserOrNull()?.email == "newcomer@example.com" }
    }

    @Test
    fun aRockPaperScissorsRoundAndItsResultCallback() {
        val choice = mutableStateOf("")
        val opponent = mutableStateOf("Scissors")
        val result = mutableStateOf("")
        UiActionCallback("Rock", choice, opponent, result)()
        assertEquals(listOf("Rock", "You win!"), listOf(choice.value, result.value))
        opponent.value = "Rock"
        UiActionCallback("Rock", choice, opponent, result)()
        assertEquals("Draw", result.value)
        opponent.value = "Paper"
        UiActionCallback("Rock", choice, opponent, result)()
        assertEquals("You lose!", result.value)

        // The result callback names the winner (first on "You win!", else second) with 15 xp.
        var reported: Pair<String, Int>? = null
        val report: (String, Int) -> Unit = { who, xp -> reported = who to xp }
        // The result is still "You lose!" from the last round, so the second name is reported.
        UiActionCallback("me", "them", report, result, 2)()
        assertEquals("them" to 15, reported)
        result.value = "You win!"
        UiActionCallback("me", "them", report, result, 2)()
        assertEquals("me" to 15, reported)
    }

    @Test
    fun theSaveThenRunActionSavesThePetBeforeItsCallback() {
        var savedWhenCalled: String? = "not called"
        val pet = PetState("Drako", imageResId = 2131165430)
        // The callback reads the stored pet name at the moment it runs, so a null would mean it
        // ran before the save.
        val callback = { savedWhenCalled = runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.nameKey] } }
        UiActionCallback(CoroutineScope(Dispatchers.Default), pet, callback, context, 6)()
        waitFor { savedWhenCalled != "not called" }
        assertEquals("Drako", savedWhenCalled)
        // No request mentions the pet name, so the save stays local.
        assertFalse(TestBackend.server.requests().any { it.contains("Drako") })
    }
}
