package app.dalbeza.ui

import app.screens.SupabaseApiHolder

import fair.quest.fairquest.SupabaseApi

/**
 * Marks the user as ready for DalbeZa at the given fair.
 * Failures are ignored.
 *
 * @param userId ID of the user.
 * @param fairId Fair in which the user is ready to battle.
 */
suspend fun InsertArenaReady(userId: String, fairId: Int) {
    // Every Exception is caught, so callers cannot tell whether the user was marked ready.
    try {
        val api: SupabaseApi = SupabaseApiHolder.default
        val data = mapOf("user_id" to userId, "fair_id" to fairId)
        val response = api.insertArenaReady(data)
        if (!response.isSuccessful) {
            response.code()
            response.errorBody()?.string()
        }
    } catch (e: Exception) {
        // errors are deliberately ignored
    }
}
