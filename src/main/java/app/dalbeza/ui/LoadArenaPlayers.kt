/*
 * Fetches a fair's ready users on the IO dispatcher, turns each row into an ArenaPlayer and
 * replaces playersFlow's list; a failed response or null body publishes an empty list.
 */
package app.dalbeza.ui

import fair.quest.fairquest.dalbeza.DalbeZaViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadArenaPlayers(fairId: Int, viewModel: DalbeZaViewModel) {
    val response = withContext(Dispatchers.IO) {
        FetchReadyUsersCoroutine(fairId, null).invokeSuspend(Unit) as retrofit2.Response<List<Map<String, Any?>>>
    }

    val players = if (response.isSuccessful) {
        // Rows without a string user_id are dropped; a missing app_users map leaves the other
        // fields null, and level takes any Number, so 3.0 becomes 3.
        response.body()?.mapNotNull { map ->
            val userId = map["user_id"] as? String ?: return@mapNotNull null
            val appUser = map["app_users"] as? Map<*, *>
            val username = appUser?.get("username") as? String
            val profileUrl = appUser?.get("profile_image_url") as? String
            val level = (appUser?.get("level") as? Number)?.toInt()

            ArenaPlayer(userId, username, profileUrl, level)
        } ?: emptyList()
    } else {
        emptyList()
    }

    viewModel.playersFlow.value = players
}
