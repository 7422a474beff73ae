package app.auth

import app.profile.LabelContent
import androidx.compose.runtime.Composable

/** The fixed button labels of the login and sign-up screens (held by LoginComposables/SignUpComposables). */
object AuthScreenLambdas {
    @JvmField val lambda1: Any = LabelContent("Login")
    @JvmField val lambda2: Any = LabelContent("Sign in with Google")
    @JvmField val lambda3: Any = LabelContent("Create an account")
    @JvmField val lambdaA: Any = LabelContent("Sign Up")
    @JvmField val lambdaB: Any = LabelContent("Back to login")
}

/** The screens' previews. */
object AuthPreviewLambdas {
    @JvmField val lambda4: @Composable () -> Unit = { LoginForm(onCreateAccount = {}, onGoogle = {}) }
    @JvmField val lambdaC: @Composable () -> Unit = { CreateAccountScreen() }
}
