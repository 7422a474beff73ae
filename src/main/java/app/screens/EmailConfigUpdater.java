/*
 * Serves as the configuration block for an email credential. It reads both text states when it is
 * invoked, not when it is built, so the latest field contents are used.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.login.LoginActivity;

import io.github.jan.supabase.gotrue.providers.builtin.Email;

import kotlin.jvm.functions.Function1;


import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 * Fills an email sign-in config from the email and password text states. kind decides
 * whether the email is trimmed.
 */
public final class EmailConfigUpdater implements Function1 {
    /**
     * 0 trims the email; 1 and every other value copy it unchanged. The password is never trimmed
     * in any branch.
     */
    public final int kind;
    public final MutableState emailState;
    public final MutableState passwordState;

    public EmailConfigUpdater(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.emailState = mutableState;
        this.passwordState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        // The argument must be an Email.Config; any other type fails the cast.
        Email.Config config = (Email.Config) obj;
        switch (this.kind) {
            case 0:
                {
                    // Only leading and trailing whitespace is removed: "  user  " becomes "user",
                    // while inner spaces stay.
                    config.setEmail(StringsKt.trim((String) this.emailState.getValue()).toString());
                    config.setPassword((String) this.passwordState.getValue());
                    return unitValue;
                }
            case 1:
                config.setEmail((String) this.emailState.getValue());
                config.setPassword((String) this.passwordState.getValue());
                return unitValue;
            default:
                {
                    int stable = LoginActivity.stable;
                    config.setEmail((String) this.emailState.getValue());
                    config.setPassword((String) this.passwordState.getValue());
                    return unitValue;
                }
        }
    }
}
