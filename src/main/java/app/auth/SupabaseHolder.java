/*
 * Holds one shared SupabaseClient in a static field, null until assigned.
 */
package app.auth;

import io.github.jan.supabase.SupabaseClient;

public abstract class SupabaseHolder {

    public static SupabaseClient client;
}
