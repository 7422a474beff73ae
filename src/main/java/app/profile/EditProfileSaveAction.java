package app.profile;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.profile_character.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Save click action whose fields mean different things per kind; each branch casts payload, owner
 * and primaryState to the type its constructor stored.
 */
public final class EditProfileSaveAction implements Function0 {
    // 0: created with a coroutine scope; 1: created with the activity and a name.
    public final int kind;
    public final MutableState primaryState;
    public final Object payload;
    public final Object owner;
    public final Context context;
    public final MutableState bioState;
    public final MutableState locationState;
    public final MutableState contactState;
    public final MutableState photoState;

    /**
     * Kind 1: primaryState holds a Boolean, payload the name and owner the activity.
     */
    public EditProfileSaveAction(Context context, MutableState primaryState, MutableState bioState, MutableState locationState, MutableState contactState, MutableState photoState, EditProfileActivity activity, String name) {
        this.kind = 1;
        this.primaryState = primaryState;
        this.payload = name;
        this.owner = activity;
        this.context = context;
        this.bioState = bioState;
        this.locationState = locationState;
        this.contactState = contactState;
        this.photoState = photoState;
    }

    /**
     * Kind 0: primaryState holds the name String, payload the CoroutineScope and owner an O0.x_2.
     */
    public EditProfileSaveAction(CoroutineScope scope, Context context, MutableState primaryState, androidx.navigation.NavController owner, MutableState bioState, MutableState locationState, MutableState contactState, MutableState photoState) {
        this.kind = 0;
        this.payload = scope;
        this.context = context;
        this.primaryState = primaryState;
        this.owner = owner;
        this.bioState = bioState;
        this.locationState = locationState;
        this.contactState = contactState;
        this.photoState = photoState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Built with the other constructor, primaryState holds a Boolean and this String
                // cast fails.
                boolean isBlank = kotlin.text.StringsKt.isBlank((String) this.primaryState.getValue());
                if (!isBlank) {
                    // The save runs in the caller's scope, so it is tied to that scope's lifetime.
                    kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.payload, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveProfileCoroutine(this.context, (androidx.navigation.NavController) this.owner, this.bioState, this.primaryState, this.locationState, this.contactState, this.photoState, null));
                } else {
                    // When u0 reports true for the name, nothing is saved and only this toast
                    // appears.
                    Toast.makeText(this.context, "Please enter a name.", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Cleared before the update starts, so the flag is false even if the update later
                // fails.
                this.primaryState.setValue(Boolean.FALSE);
                // A new scope is built on every click instead of using one passed in.
                CoroutineScope mainScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
                kotlinx.coroutines.BuildersKt.launch(mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileUpdateCoroutine((String) this.payload, (EditProfileActivity) this.owner, this.context, this.bioState, this.locationState, this.contactState, this.photoState, null));
                return Unit.INSTANCE;
            }
        }
    }
}
