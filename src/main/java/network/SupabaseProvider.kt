package network

import app.auth.SupabaseHolder
import io.github.jan.supabase.SupabaseClient

/** The Supabase client that the app creates at start (see App). */
object SupabaseProvider {
    val client: SupabaseClient
        get() = SupabaseHolder.client
}
