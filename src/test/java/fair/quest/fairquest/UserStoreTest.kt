/*
 * Checks the rules of the "user_profile" store: defaults, token arithmetic, pet and bookmark JSON,
 * and the projection values. Each test writes either through AppPrefs helpers or straight into
 * UserDataStore.getDataStore3 with raw keys. It reads back through AppPrefs flows or through
 * projection, which takes the first value that UpstreamFlowCollector gives for an index. Several
 * tests assert defaults first, so they rely on each test starting from an empty store.
 */
package fair.quest.fairquest

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.feedback.UpstreamFlowCollector
import app.pets.PetKind
import app.pets.PetState
import app.screens.AppPrefs
import app.screens.UserDataStore
import android.content.Context
import fair.quest.fairquest.fair_and_filters.Fair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "user_profile" store rules that the profile, shop, pet and calendar jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    @get:Rule val stores = CleanStores()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The PreferenceMapper projection that UpstreamFlowCollector index [index] gives. */
    @Suppress("UNCHECKED_CAST")
    private fun projection(index: Int): Any? = runBlocking {
        (UpstreamFlowCollector(UserDataStore.getDataStore3(context).data, index) as Flow<Any?>).first()
    }

    @Test
    fun pointsTokensAndLevelFlowsStartAtTheirDefaultsAndFollowTheStore() = runBlocking {
        // Defaults in order: points 0, tokens 0, level 1.
        assertEquals(listOf(0, 0, 1), listOf(AppPrefs.getCheckInPointsFlow(context).first(), AppPrefs.getTokensFlow(context).first(), AppPrefs.getLevelFlow(context).first()))
        AppPrefs.setCheckInPoints(context, 250)
        // The second addTokens runs only when the first returns non-null, and its result must be
        // 15, that is 0 + 20 - 5.
        assertEquals(15, AppPrefs.addTokens(context, 20)?.let { AppPrefs.addTokens(context, -5) })
        // Writing the raw "user_level" key checks that the level flow reads that exact key.
        UserDataStore.getDataStore3(context).edit { it[intPreferencesKey("user_level")] = 4 }
        assertEquals(listOf(250, 15, 4), listOf(AppPrefs.getCheckInPointsFlow(context).first(), AppPrefs.getTokensFlow(context).first(), AppPrefs.getLevelFlow(context).first()))
        // The same values through the PreferenceMapper projections: points, tokens, level.
        assertEquals(listOf<Any?>(250, 15, 4), listOf(projection(13), projection(14), projection(17)))
    }

    @Test
    fun petListKeepsOnlyNamedPetsAndSurvivesBadJson() = runBlocking {
        assertEquals(emptyList<Any>(), projection(11))
        // The blank-named pet must be dropped; the named one keeps hunger 40 and, with no type
        // given, comes back as MUSHROOM.
        AppPrefs.savePetList(context, listOf(PetState("Mushie", hunger = 40f), PetState(" ")))
        val pets = projection(11) as List<*>
        assertEquals(listOf("Mushie"), pets.map { (it as PetState).name })
        assertEquals(40f, (pets.single() as PetState).hunger)
        assertEquals(PetKind.MUSHROOM, (pets.single() as PetState).type)
        // Unparseable JSON under the pet key must give an empty list, not an exception.
        UserDataStore.getDataStore3(context).edit { it[UserDataStore.petListJsonKey] = "{not json" }
        assertEquals(emptyList<Any>(), projection(11))
    }

    @Test
    fun bookmarkedFairsRoundTripAsFairs() = runBlocking {
        assertEquals(emptyList<Fair>(), AppPrefs.getBookmarkIdsFlow(context).first())
        val fairs = listOf(Fair(id = 7, name = "Harvest Faire", state = "MD", startDate = "2027-08-28"))
        // The JSON is written with the store's own gson, and getBookmarkIdsFlow must give back
        // equal Fair objects, not just ids.
        UserDataStore.getDataStore3(context).edit { it[UserDataStore.fullBookmarkedFairsKey] = UserDataStore.gson.toJson(fairs) }
        assertEquals(fairs, AppPrefs.getBookmarkIdsFlow(context).first())
    }

    @Test
    fun projectionDefaultsForCharacterNameCheckedInFairAndRecentGrief() = runBlocking {
        // Defaults: name "Traveler", checked-in fair -1, recent grief false.
        assertEquals("Traveler", projection(3))
        assertEquals(-1, projection(5))
        assertEquals(false, projection(20))
        // A start time of now counts as recent, but one 60 seconds old does not, so the recent
        // window is shorter than a minute.
        UserDataStore.getDataStore3(context).edit { it[UserDataStore.grievanceStartTimeKey] = System.currentTimeMillis() }
        assertEquals(true, projection(20))
        UserDataStore.getDataStore3(context).edit { it[UserDataStore.grievanceStartTimeKey] = System.currentTimeMillis() - 60_000 }
        assertEquals(false, projection(20))
    }
}
