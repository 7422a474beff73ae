/*
 * Click handler for saving a profile, working in one of two modes fixed by the constructor. Kind 0
 * reads a name from primaryState. A blank name shows a toast; otherwise SaveProfileCoroutine is
 * launched in the caller's scope with the NavController and every state. Kind 1 first sets
 * primaryState to false, then launches ProfileUpdateCoroutine on a new main-dispatcher scope with
 * the name and the activity. payload and owner are typed Object and cast back according to kind.
 */
package app.profile;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import fair.quest.fairquest.profile_character.EditProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class EditProfileSaveAction implements Function0 {
    // 0: created with a coroutine scope; 1: created with the activity and a name.
    public final int kind;
    public final MutableState primaryState;
    /**
     * Kind 0: the CoroutineScope to launch in; kind 1: the name String.
     */
    public final Object payload;
    /**
     * Kind 0: the NavController; kind 1: the EditProfileActivity that receives the update.
     */
    public final Object owner;
    public final Context context;
    public final MutableState imageState;
    public final MutableState classState;
    public final MutableState clanState;
    public final MutableState alignmentState;

    /**
     * Kind 1: primaryState here holds a Boolean flag, which invoke clears before the update
     * starts.
     */
    public EditProfileSaveAction(Context context, MutableState primaryState, MutableState imageState, MutableState classState, MutableState clanState, MutableState alignmentState, EditProfileActivity activity, String name) {
        this.kind = 1;
        this.primaryState = primaryState;
        this.payload = name;
        this.owner = activity;
        this.context = context;
        this.imageState = imageState;
        this.classState = classState;
        this.clanState = clanState;
        this.alignmentState = alignmentState;
    }

    /**
     * Kind 0: primaryState holds the name String, payload the CoroutineScope and owner a NavController.
     */
    public EditProfileSaveAction(CoroutineScope scope, Context context, MutableState primaryState, androidx.navigation.NavController owner, MutableState imageState, MutableState classState, MutableState clanState, MutableState alignmentState) {
        this.kind = 0;
        this.payload = scope;
        this.context = context;
        this.primaryState = primaryState;
        this.owner = owner;
        this.imageState = imageState;
        this.classState = classState;
        this.clanState = clanState;
        this.alignmentState = alignmentState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // isBlank is true for an empty or whitespace-only name, such as "  ".
                boolean isBlank = kotlin.text.StringsKt.isBlank((String) this.primaryState.getValue());
                if (!isBlank) {
                    // launch returns immediately; the save runs in the coroutine under the
                    // caller's scope, and the states are read there rather than here.
                    kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.payload, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveProfileCoroutine(this.context, (androidx.navigation.NavController) this.owner, this.imageState, this.primaryState, this.classState, this.clanState, this.alignmentState, null));
                } else {
                    // When isBlank is true for the name, nothing is saved and only this toast
                    // appears.
                    Toast.makeText(this.context, "Please enter a name.", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The flag is cleared before the launch, so it already reads false when the
                // coroutine starts.
                this.primaryState.setValue(Boolean.FALSE);
                // A fresh scope on the main dispatcher is built on each click, so the update
                // coroutine starts on the main thread.
                CoroutineScope mainScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
                kotlinx.coroutines.BuildersKt.launch(mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileUpdateCoroutine((String) this.payload, (EditProfileActivity) this.owner, this.context, this.imageState, this.classState, this.clanState, this.alignmentState, null));
                return Unit.INSTANCE;
            }
        }
    }
}
