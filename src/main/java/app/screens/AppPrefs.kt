package app.screens

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.auth.SupabaseHolder
import app.bookmarks.CalendarBookmarkRow
import app.calendar.CalendarEntry
import app.calendar.CalendarFair
import app.pets.PetState
import app.profile.CharacterProfile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.login.App
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object AppPrefs {
    /**
     * The delegate gives one DataStore for the "user_profile" file per process. Every function
     * here goes through this single instance, so there is never a second DataStore on the same
     * file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_profile")

    @JvmField val checkInPointsKey = intPreferencesKey("check_in_points")
    @JvmField val userLevelKey = intPreferencesKey("user_level")
    @JvmField val profileCreatedKey = booleanPreferencesKey("profile_created")
    @JvmField val editCountKey = intPreferencesKey("edit_count")
    private val currentPetDeadKey = booleanPreferencesKey("current_pet_dead")
    @JvmField val nameKey = stringPreferencesKey("name")
    @JvmField val imageResIdKey = intPreferencesKey("imageResId")
    @JvmField val hungerKey = intPreferencesKey("hunger")
    @JvmField val happinessKey = intPreferencesKey("happiness")
    @JvmField val energyKey = intPreferencesKey("energy")
    @JvmField val birthKey = longPreferencesKey("birth")

    @JvmField val userInventoryObjectKey = stringPreferencesKey("user_inventory_object")

    @JvmField val petListJsonKey = stringPreferencesKey("pet_list_json")
    @JvmField val dummyRefreshKey = stringPreferencesKey("DUMMY_REFRESH_KEY")

    @JvmField val gson = Gson()

    suspend fun setCheckInPoints(context: Context, points: Int) {
        context.dataStore.edit { prefs ->
            prefs[checkInPointsKey] = points
        }
    }

    @JvmField val grievanceStartTimeKey = longPreferencesKey("grievance_start_time")
    private val petGrievanceEndKey = longPreferencesKey("pet_grievance_end")

    /**
     * A missing key yields an empty list. The key is declared further down, but functions only run
     * after the object has initialised it.
     */
    fun getBookmarkIdsFlow(context: Context): Flow<List<Fair>> {
        return context.dataStore.data.map { prefs ->
            val json = prefs[fullBookmarkedFairsKey] ?: "[]"
            // A TypeToken is needed because List<Fair> loses its element type at runtime.
            Gson().fromJson(json, object : TypeToken<List<Fair>>() {}.type)
        }
    }

    suspend fun savePetList(context: Context, list: List<PetState>) {
        val json = gson.toJson(list)
        context.dataStore.edit { prefs ->
            prefs[petListJsonKey] = json
        }
    }

    // ---- Pets ----

    /** The stored pets ("pet_list_json"); entries without a name or type are left out. */
    @Suppress("UNCHECKED_CAST")
    fun getPetsFlow(context: Context): Flow<List<PetState>> =
        app.feedback.UpstreamFlowCollector(context.dataStore.data, 11) as Flow<List<PetState>>

    /** The dead pets ("pet_graveyard"). */
    @Suppress("UNCHECKED_CAST")
    fun getPetGraveyardFlow(context: Context): Flow<List<PetState>> =
        app.feedback.UpstreamFlowCollector(context.dataStore.data, 7) as Flow<List<PetState>>

    /** Replaces the stored pet of the same name, or adds the pet when none has it. */
    suspend fun updatePet(context: Context, pet: PetState) {
        val pets = getPetsFlow(context).first()
        val updated = if (pets.any { it.name == pet.name }) pets.map { if (it.name == pet.name) pet else it } else pets + pet
        savePetList(context, updated)
    }

    /**
     * A pet has died: the death time ("grievance_start_time") starts the mourning period and the pet
     * goes to the graveyard, dead as of now. Its place in the pet list is left to the caller.
     */
    suspend fun handlePetDeath(context: Context, pet: PetState) {
        val now = System.currentTimeMillis()
        val graveyard = getPetGraveyardFlow(context).first() + pet.copy(isDead = true, deathTime = now)
        val json = gson.toJson(graveyard)
        context.dataStore.edit { prefs ->
            prefs[grievanceStartTimeKey] = now
            prefs[petGraveyardKey] = json
        }
    }

    /**
     * The current pet's record (keys name, imageResId, hunger, happiness, energy, birth,
     * last_updated; stats as whole numbers). Null clears it.
     */
    suspend fun saveUserProfile(context: Context, pet: PetState?) {
        context.dataStore.edit { prefs ->
            if (pet == null) {
                listOf(nameKey, imageResIdKey, hungerKey, happinessKey, energyKey, birthKey, lastUpdatedKey).forEach { prefs.remove(it) }
            } else {
                prefs[nameKey] = pet.name
                prefs[imageResIdKey] = pet.imageResId
                prefs[hungerKey] = pet.hunger.toInt()
                prefs[happinessKey] = pet.happiness.toInt()
                prefs[energyKey] = pet.energy.toInt()
                prefs[birthKey] = pet.birth
                prefs[lastUpdatedKey] = pet.lastUpdated
            }
        }
    }

    /** The current pet's record, or null when none is stored. */
    suspend fun getUserProfile(context: Context): PetState? {
        val prefs = context.dataStore.data.first()
        if (prefs[imageResIdKey] == null) return null
        return app.feedback.UpstreamFlowCollector(kotlinx.coroutines.flow.flowOf(prefs), 12).first() as PetState
    }

    /**
     * Takes the amount from the token balance ("user_tokens") if the balance covers it, in one
     * transaction; false (and nothing taken) otherwise.
     */
    suspend fun spendTokens(context: Context, amount: Int): Boolean {
        var spent = false
        context.dataStore.edit { prefs ->
            val balance = prefs[userTokensKey] ?: 0
            if (balance >= amount) {
                prefs[userTokensKey] = balance - amount
                spent = true
            }
        }
        return spent
    }

    // ---- end of pets ----

    /**
     * Only the fair id is stored. No other fair field is kept.
     */
    suspend fun saveUserProfile(context: Context, fair: CalendarFair) {
        context.dataStore.edit { prefs ->
            prefs[checkedInFairIdKey] = fair.id
        }
    }

    suspend fun savePhotoPath(petIndex: Int, petName: String, path: String) {
        // The key combines index and name, e.g. index 2 and "Rex" give "photo_path_2_Rex". A
        // renamed or reindexed pet no longer finds its earlier path.
        val key = stringPreferencesKey("photo_path_${petIndex}_${petName}")
        App.appContext.dataStore.edit { prefs ->
            prefs[key] = path
        }
    }

    suspend fun getPhotoPath(petIndex: Int, petName: String): String? {
        val key = stringPreferencesKey("photo_path_${petIndex}_${petName}")
        val prefs = App.appContext.dataStore.data.first()
        return prefs[key]
    }

    fun getItemsFlow(context: Context): Flow<List<CalendarEntry>> {
        return context.dataStore.data.map { prefs ->
            val json = prefs[stringPreferencesKey("user_items")] ?: "[]"
            Gson().fromJson(json, Array<CalendarEntry>::class.java).toList()
        }
    }

    suspend fun addBookmarkEntry(context: Context, fair: CalendarFair) {
        val currentList = getItemsFlow(context).first()

        // The time stored is when the bookmark was made, not the fair's date. The same fair added
        // twice yields two entries.
        val newEntry = CalendarEntry(
            title = fair.name,
            fairId = fair.id,
            category = fair.entryType,
            eventTimeMillis = System.currentTimeMillis()
        )

        val updatedList = currentList + newEntry
        val jsonParts = gson.toJson(updatedList)

        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("user_items")] = jsonParts
        }

        android.util.Log.d("AppPrefs", "Saved bookmark: ${fair.name}")
    }

    /**
     * The check-in points, the token balance and the level, as their readers use them; points and
     * tokens default to 0, the level to 1.
     */
    @JvmStatic
    fun getCheckInPointsFlow(context: Context) = context.dataStore.data.map { prefs -> prefs[checkInPointsKey] ?: 0 }
    @JvmStatic
    fun getTokensFlow(context: Context) = context.dataStore.data.map { prefs -> prefs[userTokensKey] ?: 0 }
    @JvmStatic
    fun getLevelFlow(context: Context) = context.dataStore.data.map { prefs -> prefs[userLevelKey] ?: 1 }

    /** The "user_profile" store itself, under the names its callers use. */
    @JvmStatic
    @JvmName("getUserProfileDataStore")
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
    @JvmStatic
    fun getDataStore3(context: Context): DataStore<Preferences> = context.dataStore
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = context.dataStore

    // Adds the amount to the stored token balance and returns the new balance
    suspend fun addTokens(context: Context, amount: Int): Int? {
        // This is set inside the edit transaction, so the value returned is the one actually
        // written. For a balance of 10 and an amount of -3, it returns 7. No lower bound is
        // applied.
        var newTotal: Int? = null
        context.dataStore.edit { prefs ->
            val total = (prefs[userTokensKey] ?: 0) + amount
            prefs[userTokensKey] = total
            newTotal = total
        }
        return newTotal
    }

    @JvmField val userTokensKey = intPreferencesKey("user_tokens")
    @JvmField val userInventoryKey = stringPreferencesKey("user_inventory")
    @JvmField val backgroundThemeKey = stringPreferencesKey("background_theme")
    private val lastEditBonusLevelKey = intPreferencesKey("last_edit_bonus_level")
    @JvmField val equippedItemKey = stringPreferencesKey("equipped_item")
    @JvmField val petGraveyardKey = stringPreferencesKey("pet_graveyard")

    @JvmField val hasSeenTutorialKey = booleanPreferencesKey("has_seen_tutorial")

    @JvmField val characterNameKey = stringPreferencesKey("character_name")

    suspend fun loadCharacterProfile(context: Context, uid: String): CharacterProfile? {
        val prefs = context.dataStore.data.first()

        // Check if we actually have a soul in the vault
        val name = prefs[stringPreferencesKey("character_name")] ?: return null

        return CharacterProfile(
            id = uid,
            name = name,
            classType = prefs[stringPreferencesKey("character_class")],
            clan = prefs[stringPreferencesKey("character_clan")],
            alignment = prefs[stringPreferencesKey("character_alignment")],
            profileImageUrl = prefs[stringPreferencesKey("profile_image_url")],
            level = prefs[stringPreferencesKey("level")]?.toIntOrNull() ?: 1,
            lastLoginTimestamp = prefs[stringPreferencesKey("last_login")],
            email = prefs[stringPreferencesKey("email")] ?: "",
            accountType = prefs[stringPreferencesKey("account_type")],
            appLinkSent = prefs[stringPreferencesKey("app_link_sent")]?.toBoolean(),
            tokens = prefs[userTokensKey] ?: 0,
            points = prefs[checkInPointsKey] ?: 0
        )
    }

    suspend fun updateCharacterProfile(context: Context, profile: CharacterProfile) {
        android.util.Log.d("AppPrefs", "Saving to Vault: $profile")

        // 1. The Deposit
        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("character_name")] = profile.name
            // Nulls are stored as "", so a null class or clan comes back from loadCharacterProfile
            // as "", not null. Alignment, account type, link flag and level use their own
            // fallbacks instead.
            prefs[stringPreferencesKey("character_class")] = profile.classType ?: ""
            prefs[stringPreferencesKey("character_clan")] = profile.clan ?: ""
            prefs[stringPreferencesKey("character_alignment")] = profile.alignment ?: "Neutral"
            prefs[stringPreferencesKey("profile_image_url")] = profile.profileImageUrl ?: ""
            prefs[stringPreferencesKey("last_login")] = profile.lastLoginTimestamp ?: ""
            prefs[stringPreferencesKey("email")] = profile.email
            prefs[stringPreferencesKey("account_type")] = profile.accountType ?: "manual"
            prefs[stringPreferencesKey("app_link_sent")] = profile.appLinkSent?.toString() ?: "false"
            prefs[userTokensKey] = profile.tokens
            prefs[checkInPointsKey] = profile.points
            prefs[stringPreferencesKey("level")] = profile.level.toString()
        }

        // 2. The Receipt: read the stored name back
        val prefs = context.dataStore.data.first()
        val verification = prefs[stringPreferencesKey("character_name")]
        android.util.Log.d("AppPrefs", "Verified in Vault: $verification")
    }

    suspend fun cacheShopItems(context: Context): List<GameItemResponse> {
        // The fetch happens before any write, so if it throws, the cache keeps its previous value.
        val items = SupabaseApiProvider.getApi().getAllGameItems()

        val gson = Gson()
        val jsonString = gson.toJson(items)

        context.dataStore.edit { prefs ->
            prefs[stringPreferencesKey("shop_items_cache")] = jsonString
        }

        return items
    }

    /**
     * This has the same stored name as the literal written in cacheShopItems.
     */
    @JvmField val shopItemsCacheKey = stringPreferencesKey("shop_items_cache")
    @JvmField val shopItemsFetchDateKey = stringPreferencesKey("shop_items_fetch_date")

    private val savedBookmarkedFairsKey = stringPreferencesKey("saved_bookmarked_fairs")
    @JvmField val fullBookmarkedFairsKey = stringPreferencesKey("full_bookmarked_fairs")

    suspend fun syncCalendarBookmarks(context: Context) {
        try {
            val supabase = SupabaseHolder.client
            // With no signed-in user, nothing is synced.
            val user = supabase.auth.currentUserOrNull() ?: return
            val uid = user.id

            // The local list is the source of truth. Only the cloud is changed, and local
            // bookmarks are never modified here.
            val localBookmarks = getBookmarkIdsFlow(context).firstOrNull() ?: emptyList()

            // 1. Get List from Cloud
            val remoteResult = supabase.postgrest.from("user_calendar_bookmarks")
                .select(Columns.list("id", "fair_id", "date")) { filter { eq("id", uid) } }
            val remoteRows = remoteResult.decodeList<CalendarBookmarkRow>()
            // 2. Compare local and cloud
            val localIds = localBookmarks.map { it.id }.toSet()
            val remoteIds = remoteRows.map { it.fairId }.toSet()

            // These ids are present locally but absent in the cloud. They are the ones that get
            // inserted.
            val missingLocal = localIds.filterNot { it in remoteIds }
            val remoteToDelete = remoteIds.filterNot { it in localIds }

            // 3. Apply Changes to Cloud to match Local
            // Fill in missing gaps in cloud
            for (fairId in missingLocal) {
                // There is one insert per fair. LocalDate.toString gives the ISO form, e.g.
                // "2024-05-01".
                supabase.postgrest.from("user_calendar_bookmarks").insert(
                    CalendarBookmarkRow(uid, fairId, java.time.LocalDate.now().toString())
                )
            }

            // Delete items removed locally from cloud
            for (fairId in remoteToDelete) {
                // A row is removed only when both id equals the signed-in uid and fair_id matches.
                supabase.postgrest.from("user_calendar_bookmarks").delete {
                    filter {
                    eq("id", uid)
                    eq("fair_id", fairId)
                    }
                }
            }

        } catch (e: Exception) {
            // Any failure is logged and swallowed, and inserts already made stay in place. The
            // next call recomputes the difference from scratch.
            android.util.Log.e("CalendarSync", "Critical failure syncing calendar: ${e.message}")
        }
    }

    // ---- Bookmarked fairs ----

    /**
     * Adds the fair to the bookmarked fairs ("full_bookmarked_fairs", the list the calendar shows)
     * unless a fair with its id is there already.
     */
    suspend fun addFairBookmark(context: Context, fair: Fair) {
        context.dataStore.edit { prefs ->
            val bookmarks = readBookmarks(prefs[fullBookmarkedFairsKey])
            if (bookmarks.none { it.id == fair.id }) prefs[fullBookmarkedFairsKey] = gson.toJson(bookmarks + fair)
        }
    }

    /** Removes every bookmarked fair with this id (the FairListFilterer edit block). */
    suspend fun removeBookmark(context: Context, fairId: Int) {
        CoroutineHelper.edit(context.dataStore, FairListFilterer(fairId, null))
    }

    private fun readBookmarks(json: String?): List<Fair> =
        runCatching { Gson().fromJson<List<Fair>>(json ?: "[]", object : TypeToken<List<Fair>>() {}.type) }.getOrNull() ?: emptyList()

    // ---- end of bookmarked fairs ----

    @JvmField val checkedInFairIdKey = intPreferencesKey("checked_in_fair_id")
    private val checkinDateKey = stringPreferencesKey("checkin_date")
    /**
     * This has the same stored name as checkedInFairIdKey, so both keys read and write one entry.
     */
    private val checkedInFairKey = intPreferencesKey("checked_in_fair_id")
    @JvmField val fcmTokenKey = stringPreferencesKey("fcm_token")

    private val lastLocationUploadDateKey = stringPreferencesKey("last_location_upload_date")
    @JvmField val lastUpdatedKey = longPreferencesKey("last_updated")

    // ---- The readers the session code uses ----

    /** Whether the onboarding tutorial has been seen ("has_seen_tutorial"). */
    fun hasSeenTutorialFlow(context: Context): Flow<Boolean> = context.dataStore.data.map { prefs -> prefs[hasSeenTutorialKey] ?: false }

    /** Set once the profile has been downloaded from app_users; profileSync then uploads nothing. */
    @JvmField val profileWasDownloadedKey = booleanPreferencesKey("profile_was_downloaded")

    /**
     * Keeps a profile downloaded from app_users: the character record, its level as the level the
     * app reads ("user_level"), and the downloaded flag, so that the start-up profileSync does not
     * push local defaults (level 1) over the row just read.
     */
    suspend fun saveProfile(context: Context, profile: CharacterProfile) {
        updateCharacterProfile(context, profile)
        context.dataStore.edit { prefs ->
            prefs[userLevelKey] = profile.level
            prefs[profileWasDownloadedKey] = true
        }
    }
}
