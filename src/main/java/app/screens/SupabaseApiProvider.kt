package app.screens

import fair.quest.fairquest.SupabaseApi

/** The REST API as the shop cache and the token upload reach it. */
object SupabaseApiProvider {
    fun api(): SupabaseApi = ApiClients.supabaseApi

    fun getApi(): SupabaseApi = api()
}
