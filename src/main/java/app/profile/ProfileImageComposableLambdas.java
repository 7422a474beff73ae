/*
 * Creates, at class load, static ComposableLambda wrappers for the profile-image picking,
 * cropping, saving, removing and confirming content in EditProfileComposables. Each has a fixed
 * key, so callers get one shared instance.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileImageComposableLambdas {
   public static final ComposableLambda ProfileImagePickerLambda = ComposableLambdaKt.composableLambdaInstance(491190550, false, EditProfileComposables.ProfileImagePickerContent);
   public static final ComposableLambda ProfileImageCropLambda = ComposableLambdaKt.composableLambdaInstance(1661522914, false, EditProfileComposables.ProfileImageCropContent);
   public static final ComposableLambda ProfileImageSaveLambda = ComposableLambdaKt.composableLambdaInstance(1578053337, false, EditProfileComposables.ProfileImageSaveContent);
   public static final ComposableLambda ProfileImageRemoveLambda = ComposableLambdaKt.composableLambdaInstance(-364055718, false, EditProfileComposables.ProfileImageRemoveContent);
   public static final ComposableLambda ProfileImageConfirmLambda = ComposableLambdaKt.composableLambdaInstance(1988802523, false, EditProfileComposables.ProfileImageConfirmContent);
}
