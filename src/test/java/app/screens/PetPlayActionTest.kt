package app.screens

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.pets.PetState
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.profile_character.games.pet.PetCareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shared click handler's pet play. A class of its own (so a JVM of its own): the login of
 * UiActionCallbackTest goes on loading the profile into the store after its test has ended.
 */
@RunWith(RobolectricTestRunner::class)
class PetPlayActionTest {
    @get:Rule val stores = CleanStores()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun workManager() = freshWorkManager(context)


    @Test
    fun playingWithAPetRaisesHappinessAndTiresItWithinZeroToHundred() {
        val vm = PetCareViewModel(context as Application)
        val pet = PetState("Mushie", imageResId = 2131165432, hunger = 5f, happiness = 90f, energy = 50f)
        runBlocking { AppPrefs.savePetList(context, listOf(pet)) }

        UiActionCallback(pet, vm, CoroutineScope(Dispatchers.Default), context, 5)()

        waitFor { runBlocking { AppPrefs.getPetsFlow(context).first().single().happiness } == 100f }
        val played = runBlocking { AppPrefs.getPetsFlow(context).first() }.single()
        assertEquals(listOf(100f, 0f, 33f), listOf(played.happiness, played.hunger, played.energy))
        // The current pet's record follows (PetStatusSync).
        waitFor { runBlocking { AppPrefs.getDataStore3(context).data.first()[AppPrefs.happinessKey] } == 100 }
    }
}
