package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The fixed button labels of the login and sign-up screens (held by LoginComposables/SignUpComposables). */
object AuthScreenLambdas {
    @JvmField val lambda1: @Composable RowScope.() -> Unit = { Text("Login") }
    @JvmField val lambda2: @Composable RowScope.() -> Unit = { Text("Sign in with Google") }
    @JvmField val lambda3: @Composable RowScope.() -> Unit = { Text("Create an account") }
    @JvmField val lambdaA: @Composable RowScope.() -> Unit = { Text("Sign Up") }
    @JvmField val lambdaB: @Composable RowScope.() -> Unit = { Text("Back to login") }
}

/** The screens' previews. */
object AuthPreviewLambdas {
    @JvmField val lambda4: @Composable () -> Unit = { LoginForm(onCreateAccount = {}, onGoogle = {}) }
    @JvmField val lambdaC: @Composable () -> Unit = { CreateAccountScreen() }
}
