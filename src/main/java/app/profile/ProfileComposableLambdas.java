/*
 * Creates, at class load, static ComposableLambda wrappers for the profile and edit-profile screen
 * sections. Each wrapper has a fixed key and wraps a content function from ProfileComposables or
 * EditProfileComposables. Because each is created once, composables that receive them get the same
 * instance on every pass.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposableLambdas {
    public static final ComposableLambda ProfileRootLambda = ComposableLambdaKt.composableLambdaInstance(1198928466, false, ProfileComposables.ProfileRootContent);
    public static final ComposableLambda ProfileTopBarLambda = ComposableLambdaKt.composableLambdaInstance(1866304662, false, ProfileComposables.ProfileTopBarContent);
    /**
     * The loading content comes from EditProfileComposables even though the profile screens use
     * it.
     */
    public static final ComposableLambda ProfileLoadingLambda = ComposableLambdaKt.composableLambdaInstance(-703106985, false, EditProfileComposables.ProfileLoadingContent);
    public static final ComposableLambda EditProfileRootLambda = ComposableLambdaKt.composableLambdaInstance(-755905408, false, EditProfileComposables.EditProfileRootContent);
    public static final ComposableLambda ProfileScreenLambda = ComposableLambdaKt.composableLambdaInstance(-14506799, false, ProfileComposables.ProfileScreenContent);
    public static final ComposableLambda EditProfileScreenLambda = ComposableLambdaKt.composableLambdaInstance(942923579, false, EditProfileComposables.EditProfileScreenContent);

}
