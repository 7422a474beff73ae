/*
 * Converts each value from an upstream flow into a typed result and passes it on to the collector
 * held in upstream, with the constructor's mode choosing the conversion. Most modes read one key
 * from a DataStore Preferences snapshot and put a default in its place when the key is absent. The
 * JSON-backed modes decode with Gson and mostly fall back to an empty result. Modes 20 and 21 turn
 * Compose layout sizes into coil sizes and can skip emitting. Only the two constructor fields are
 * stored, so each emit works on its own value.
 */
package app.prefs

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import androidx.datastore.preferences.core.Preferences
import app.feedback.FeedbackPreferences
import coil.size.Dimension
import app.petcare.GrievanceKeys
import app.pets.PetKind
import app.pets.PetState as Pet
import app.premium.BooleanFlagKeys
import app.screens.ItemListTypeToken
import app.screens.UserDataStore
import app.settings.UserInventory
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import fair.quest.fairquest.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

// Maps each incoming value and passes the result on to upstream; mode selects the mapping.
class PreferenceMapper(val upstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    /**
     * Each call emits at most once, and only modes 20 and 21 can emit nothing; the cast in each
     * branch throws ClassCastException if the value's runtime type does not fit the mode.
     */
    public override suspend fun emit(value: Any?) {
        // Any mode outside 0..22 falls to the last branch, which checks whether the grievance
        // timestamp is recent; a null timestamp gives false.
        when (mode) {
            // Mode 1 emits the stored usage count, or 0 when the key has never been written.
            1 -> upstream.emit(((value as Preferences).get(PreferenceKeys.intKey("usage_count_nearby_fairs")) as Int?) ?: 0)
            2 -> upstream.emit(((value as Preferences).get(FeedbackPreferences.feedbackSubmittedKey) as Boolean?) ?: false)
            3 -> {
                val json: String? = (value as Preferences).get(UserDataStore.fullBookmarkedFairsKey) as String?
                var fairIds: List<Int?>
                try {
                    // An absent key decodes the literal "[]" to an empty list, and the elvis
                    // covers a null result from Gson; malformed JSON lands in the catch, which
                    // also gives an empty list.
                    fairIds = UserDataStore.gson.fromJson(json ?: "[]", object : TypeToken<List<Int?>>() {}.type) ?: emptyList<Int?>()
                } catch (_: Exception) {
                    fairIds = emptyList<Int?>()
                }
                upstream.emit(fairIds)
            }
            // Mode 4 emits the stored character name, or "Traveler" when none is stored.
            4 -> upstream.emit(((value as Preferences).get(UserDataStore.characterNameKey) as String?) ?: "Traveler")
            5 -> upstream.emit(((value as Preferences).get(UserDataStore.editCountKey) as Int?) ?: 0)
            // Mode 6 defaults to -1 when no checked-in fair id is stored.
            6 -> upstream.emit(((value as Preferences).get(UserDataStore.checkedInFairIdKey) as Int?) ?: -1)
            // Mode 7 passes the stored token through unchanged, so null is emitted when the key is
            // absent.
            7 -> upstream.emit((value as Preferences).get(UserDataStore.fcmTokenKey))
            8 -> {
                val json: String? = (value as Preferences).get(UserDataStore.petGraveyardKey) as String?
                val list: List<Pet> = try {
                    // Mode 8 decodes the graveyard JSON as pets, and both an absent key and a
                    // parse failure yield an empty list.
                    UserDataStore.gson.fromJson(json ?: "[]", object : TypeToken<List<Pet>>() {}.type) ?: emptyList<Pet>()
                } catch (e: Exception) {
                    e.message
                    emptyList<Pet>()
                }
                upstream.emit(list)
            }
            9 -> {
                val lastDate = (value as Preferences).get(PreferenceKeys.stringKey("last_checkin_date")) as String?
                val today = SimpleDateFormat("MM-dd-yy", Locale.US).format(Date())
                upstream.emit(lastDate == today)
            }
            10 -> upstream.emit(((value as Preferences).get(UserDataStore.hasSeenTutorialKey) as Boolean?) ?: false)
            11 -> {
                val json: String? = (value as Preferences).get(UserDataStore.userInventoryKey) as String?
                val type = ItemListTypeToken().type
                // Unlike modes 3, 8 and 16, this decode has no try/catch, so malformed JSON throws
                // out of emit to the caller.
                upstream.emit(Gson().fromJson<Any?>(json ?: "[]", type))
            }
            12 -> {
                val preferences: Preferences = value as Preferences
                val json = preferences.get(UserDataStore.petListJsonKey) as String?
                var pets: List<Pet> = emptyList<Pet>()
                // With no stored JSON, the empty list set just above is emitted.
                if (json != null) {
                    try {
                        val type = object : TypeToken<List<Pet>>() {}.type
                        val raw: List<Pet> = UserDataStore.gson.fromJson(json, type)
                        val list = ArrayList<Pet>()
                        // Only entries with a non-blank name and a type are kept
                        for (pet in raw) {
                            // A pet whose name is null, empty or whitespace only, or whose type is
                            // null, is left out; for example, two stored pets, one named "   ",
                            // give a one-item list.
                            val isValid = !pet.name.isNullOrBlank() && pet.type != null
                            if (!isValid) {
                                pet.type.toString()
                            }
                            if (isValid) list.add(pet)
                        }
                        // The filtered list is assigned only after the whole loop finishes, so an
                        // exception partway through leaves pets empty instead of holding a partial
                        // list.
                        pets = list
                    } catch (e: Exception) {
                        e.localizedMessage
                    }
                }
                upstream.emit(pets)
            }
            13 -> {
                val preferences: Preferences = value as Preferences
                // Mode 13 builds one pet from separate keys; hunger, happiness and energy are
                // stored as Int and widened to Float with 100 as the default, and the kind is
                // always MUSHROOM.
                val pet = Pet(
                    (preferences.get(UserDataStore.nameKey) as String?) ?: "Mushie",
                    (preferences.get(UserDataStore.imageResIdKey) as Int?) ?: R.drawable.pet_mushie,
                    ((preferences.get(UserDataStore.hungerKey) as Int?) ?: 100).toFloat(),
                    ((preferences.get(UserDataStore.happinessKey) as Int?) ?: 100).toFloat(),
                    ((preferences.get(UserDataStore.energyKey) as Int?) ?: 100).toFloat(),
                    (preferences.get(UserDataStore.birthKey) as Long?) ?: System.currentTimeMillis(),
                    (preferences.get(UserDataStore.lastUpdatedKey) as Long?) ?: System.currentTimeMillis(),
                    PetKind.MUSHROOM
                )
                upstream.emit(pet)
            }
            // Modes 14 and 15 read point and token counts, each defaulting to 0.
            14 -> upstream.emit(((value as Preferences).get(UserDataStore.checkInPointsKey) as Int?) ?: 0)
            15 -> upstream.emit(((value as Preferences).get(UserDataStore.userTokensKey) as Int?) ?: 0)
            16 -> {
                val json: String? = (value as Preferences).get(UserDataStore.petGraveyardKey) as String?
                val list: List<Any?> = try {
                    // Mode 16 reads the same graveyard key as mode 8 but decodes it with the
                    // item-list type, falling back to an empty list on a parse failure.
                    UserDataStore.gson.fromJson(json ?: "[]", ItemListTypeToken().type) ?: emptyList<Any?>()
                } catch (e: Exception) {
                    e.message
                    emptyList<Any?>()
                }
                upstream.emit(list)
            }
            17 -> {
                val json: String? = (value as Preferences).get(UserDataStore.userInventoryObjectKey) as String?
                val settings: UserInventory = try {
                    // Null or malformed JSON falls back to a fresh UserInventory().
                    Gson().fromJson(json ?: "{}", UserInventory::class.java) ?: UserInventory()
                } catch (_: Exception) {
                    UserInventory()
                }
                upstream.emit(settings)
            }
            // Mode 18 defaults the user level to 1, not 0.
            18 -> upstream.emit(((value as Preferences).get(UserDataStore.userLevelKey) as Int?) ?: 1)
            // Mode 19 emits false while the flag key is unset.
            19 -> upstream.emit(((value as Preferences).get(BooleanFlagKeys.activeKey) as Boolean?) ?: false)
            20 -> {
                val size = value as Size
                // Unspecified maps to ORIGINAL. Any axis under 0.5 takes the null branch and emits
                // nothing, and so does NaN, because NaN >= 0.5 is false. Otherwise an infinite
                // axis becomes Undefined and a finite one is rounded, so 120.6 by 80.2 gives
                // Pixels(121) by Pixels(80).
                val dimensionPair: coil.size.Size? = if (size == Size.Unspecified) {
                    coil.size.Size.ORIGINAL
                } else if (!(size.width >= 0.5 && size.height >= 0.5)) {
                    null
                } else {
                    val width = if (java.lang.Float.isInfinite(size.width) || java.lang.Float.isNaN(size.width)) {
                        Dimension.Undefined
                    } else {
                        Dimension.Pixels(size.width.roundToInt())
                    }
                    val height = if (java.lang.Float.isInfinite(size.height) || java.lang.Float.isNaN(size.height)) {
                        Dimension.Undefined
                    } else {
                        Dimension.Pixels(size.height.roundToInt())
                    }
                    coil.size.Size(width, height)
                }
                if (dimensionPair != null) {
                    upstream.emit(dimensionPair)
                }
            }
            21 -> {
                val constraints = value as Constraints
                // Zero constraints emit nothing. On any other input, an unbounded axis uses the
                // default dimension and a bounded axis uses its max, so a maxWidth of 300 gives
                // Dimension.Pixels(300).
                val dimensionPair: coil.size.Size? = if (constraints.isZero) {
                    null
                } else {
                    val width = if (constraints.hasBoundedWidth) {
                        Dimension.Pixels(constraints.maxWidth)
                    } else {
                        Dimension.Undefined
                    }
                    val height = if (constraints.hasBoundedHeight) {
                        Dimension.Pixels(constraints.maxHeight)
                    } else {
                        Dimension.Undefined
                    }
                    coil.size.Size(width, height)
                }
                // A null result is the zero-constraints case, and nothing is sent downstream for
                // it.
                if (dimensionPair != null) {
                    upstream.emit(dimensionPair)
                }
            }
            // Mode 22 emits the raw grievance start time, or 0L when unset. The final branch
            // compares it with now: a time stored 5000 ms ago gives true, one stored 25000 ms ago
            // gives false, and a time in the future gives a negative difference and so true.
            22 -> upstream.emit(((value as Preferences).get(GrievanceKeys.startTimeKey) as Long?) ?: 0L)
            // True while the stored timestamp is less than 20 seconds old
            else -> upstream.emit(((value as Preferences).get(GrievanceKeys.startTimeKey) as Long?)?.let { System.currentTimeMillis() - it < 20000L } ?: false)
        }
    }
}
