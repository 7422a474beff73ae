package app.auth;

import serialization.KSerializer;

// Tiny public helper for serialization
public final class SerializerHolder {
    /**
     * Every call returns the same AuthSerializer.INSTANCE, and nothing is created here.
     */
    public final KSerializer serializer(){
        return AuthSerializer.INSTANCE;
    }
}
