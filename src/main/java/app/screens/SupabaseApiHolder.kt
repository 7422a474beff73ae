package app.screens

import fair.quest.fairquest.SupabaseApi

/** The REST API as the arena code reaches it. */
object SupabaseApiHolder {
    @JvmField
    val lazyDefault: Lazy<SupabaseApi> = lazy { ApiClients.supabaseApi }

    val default: SupabaseApi
        get() = lazyDefault.value
}
