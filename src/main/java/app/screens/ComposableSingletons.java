/*
 * Builds composable lambda singletons once, during static initialisation, so screens reuse one
 * ComposableLambda per block instead of creating one on each composition. Each field pairs a fixed
 * integer key with a block taken from a neighbouring class and passes false as the tracked flag.
 * Static fields initialise in textual order, so lambda10 through lambda19 are built before
 * lambda2. No field reads another, so this order has no effect.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableSingletons {
    /**
     * The integer is the group key Compose uses to identify this lambda's content, and changing it
     * makes Compose treat the content as a different group. Passing false for tracked means the
     * instance does not record recompose scopes, which fits blocks that capture no changing state.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-274852037, false, ProfileLambdas.LAMBDA_1);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-517738671, false, ProfileLambdas.LAMBDA_10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1012295434, false, ProfileLambdas.LAMBDA_11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1125018090, false, ProfileLambdas.LAMBDA_12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-898597821, false, GoogleLoginButtonContent.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1308625836, false, DalbeZaButtonLabel.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-812632784, false, ProfileLambdas.LAMBDA_15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(96208434, false, ProfileLambdas.LAMBDA_16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(2128515908, false, DialogLambdas.LAMBDA_17);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1712030779, false, DialogLambdas.LAMBDA_18);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(367302436, false, SpacerItem.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1881534436, false, UserInfoPlaceholder.INSTANCE);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-478289537, false, ProfileLambdas.LAMBDA_20);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1602532702, false, ProfileLambdas.LAMBDA_21);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(2069152992, false, ProfileLambdas.LAMBDA_22);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1831148027, false, DialogLambdas.LAMBDA_23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(461266751, false, DialogLambdas.LAMBDA_24);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1784648839, false, ProfileLambdas.LAMBDA_25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(342095505, false, ProfileLambdas.LAMBDA_26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(1923199802, false, ProfileLambdas.LAMBDA_27);
    /**
     * Fields built from an INSTANCE share that single object. Building a fresh object here on each
     * access would give Compose a different lambda each time.
     */
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-737711767, false, BottomBarLambdas.INSTANCE);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(1464641618, false, ShopLambdas.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1084108902, false, ScreenLambdas.LAMBDA_3);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-2058045009, false, ProfileLambdas.LAMBDA_30);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-625783528, false, ContactLambdas.INSTANCE);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-30251454, false, ForgotPasswordLabel.INSTANCE);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(-1831329557, false, SignUpPromptLabel.INSTANCE);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(279361802, false, ReportProblemLabel.INSTANCE);
    /**
     * Unlike the other fields, lambda35 passes an inline adapter cast to Function3 of RowScope,
     * Composer and Integer. The adapter forwards all three arguments to the INSTANCE invoke and
     * then returns Unit.
     */
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(203864020, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> { SubmitButtonLambda.INSTANCE.invoke(scope, composer, changed); return Unit.INSTANCE; });
    /**
     * lambda36 uses the same adapter shape for CancelButtonLambda. The cast fixes the parameter
     * types, so the adapter can call invoke with a RowScope argument.
     */
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(1179543021, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> { CancelButtonLambda.INSTANCE.invoke(scope, composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(50839318, false, ActionButtonLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(685396135, false, ScreenLambdas.LAMBDA_4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(286683368, false, ScreenLambdas.LAMBDA_5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-112029399, false, ScreenLambdas.LAMBDA_6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1888626749, false, ScreenLambdas.LAMBDA_7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1210202246, false, DalbeZaLambda.INSTANCE);
    /**
     * The fields are public and final, so callers read them directly, and none is reassigned after
     * the class initialises.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1985460842, false, SpacerItemContent.INSTANCE);
}
