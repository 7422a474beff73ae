package app.checkin.ui

import androidx.compose.runtime.Composable
import app.profile.CharacterProfile

/**
 * The character section under the name and parameter names the profile body uses: the profile
 * (a placeholder until it is loaded), level, XP, inventory, the developer tap count and the
 * shield tap.
 */
@Composable
fun FeatureEntry(data: CharacterProfile?, tab: Int, accountType: Int, value: List<Any?>, filterMode: Int, options: () -> Unit) =
    CharacterProfileSection(
        data ?: CharacterProfile("N/A", "Unknown", "Unknown", "Unknown", null),
        tab,
        accountType,
        value.map { item -> (item as? app.screens.Item)?.name ?: item.toString() },
        filterMode,
        options
    )
