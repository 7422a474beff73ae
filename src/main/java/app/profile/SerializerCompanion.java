/*
 * Returns the shared CharacterProfileSerializer instance as a KSerializer.
 */
package app.profile;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return CharacterProfileSerializer.INSTANCE;
    }
}
