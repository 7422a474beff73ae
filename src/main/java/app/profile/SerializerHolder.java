/*
 * Returns the single shared serializer instance for the user upload type.
 */
package app.profile;

public final class SerializerHolder {
    public final serialization.TypeSerializer serializer() {
        return app.profile.SupabaseUserUploadSerializer.INSTANCE;
    }
}
