/*
 * Coroutine body that copies a CharacterProfile into a DataStore MutablePreferences under fixed
 * string keys. create binds the preferences object passed as the coroutine argument to requestBody
 * on a fresh instance. invoke builds that instance through create and runs it at once.
 * invokeSuspend then does all five writes without ever suspending and returns Unit.
 */
package app.profile;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.prefs.PreferenceKeys;

import androidx.datastore.preferences.core.MutablePreferences;

public final class CharacterInfoWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CharacterProfile character;
    public Object requestBody;

    public CharacterInfoWriter(CharacterProfile character, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.character = character;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CharacterInfoWriter continuation = new CharacterInfoWriter(this.character, completion);
        // The argument given to create is kept untyped here; invokeSuspend later casts it to
        // MutablePreferences.
        continuation.requestBody = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((CharacterInfoWriter)this.create((MutablePreferences)p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any key is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences requestBody = (MutablePreferences)this.requestBody;

        requestBody.set(PreferenceKeys.stringKey("character_name"), this.character.name);
        // A null class, clan or alignment is stored as "Unknown", and a null image URL is stored
        // as an empty string, so these keys never receive null; the name is stored as it is.
        requestBody.set(PreferenceKeys.stringKey("character_class"), this.character.classType != null ? this.character.classType : "Unknown");
        requestBody.set(PreferenceKeys.stringKey("character_clan"), this.character.clan != null ? this.character.clan : "Unknown");
        requestBody.set(PreferenceKeys.stringKey("character_alignment"), this.character.alignment != null ? this.character.alignment : "Unknown");
        requestBody.set(PreferenceKeys.stringKey("profile_image_url"), this.character.profileImageUrl != null ? this.character.profileImageUrl : "");
        return Unit.INSTANCE;
    }
}
