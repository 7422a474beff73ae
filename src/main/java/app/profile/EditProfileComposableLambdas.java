/*
 * Creates, at class load, static ComposableLambda wrappers around the edit-profile and profile
 * content functions. Each wrapper has a fixed integer key and is created untracked. Callers, such
 * as the TextButton in EditProfileButtonContent, get the same instance on every composition, so
 * Compose can compare the content argument by identity instead of receiving a new lambda each
 * time.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditProfileComposableLambdas {
   /**
    * The first argument is the Compose group key for this content; the third is the function it
    * runs.
    */
   public static final ComposableLambda EditProfileHeaderLambda = ComposableLambdaKt.composableLambdaInstance(824104641, false, EditProfileComposables.EditProfileHeaderContent);
   public static final ComposableLambda EditProfileFormLambda = ComposableLambdaKt.composableLambdaInstance(-812646472, false, EditProfileComposables.EditProfileFormContent);
   public static final ComposableLambda ProfileAvatarLambda = ComposableLambdaKt.composableLambdaInstance(-442355127, false, ProfileComposables.ProfileAvatarContent);
   /**
    * Used as the TextButton label content in EditProfileButtonContent.
    */
   public static final ComposableLambda EditProfileButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1614616669, false, EditProfileComposables.EditProfileButtonsContent);
   public static final ComposableLambda EditProfileCancelLambda = ComposableLambdaKt.composableLambdaInstance(-68532767, false, EditProfileComposables.EditProfileCancelContent);
   public static final ComposableLambda ProfileNameLambda = ComposableLambdaKt.composableLambdaInstance(-1332849412, false, ProfileComposables.ProfileNameContent);
   public static final ComposableLambda ProfileBioLambda = ComposableLambdaKt.composableLambdaInstance(-559807461, false, ProfileComposables.ProfileBioContent);
   public static final ComposableLambda ProfileSaveLambda = ComposableLambdaKt.composableLambdaInstance(311444573, false, EditProfileComposables.ProfileSaveContent);
}
