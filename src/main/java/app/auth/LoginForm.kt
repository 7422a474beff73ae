/*
 * Shows the login form: remembered email and password fields, plus four buttons. Forgot password
 * builds an ActionLauncher from the email state and runs it at once. Login launches EmailLoginTask
 * in a coroutine scope bound to this composition. The Google and create-account buttons only call
 * the caller's callbacks; the previews pass empty ones.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.ActionLauncher
import kotlinx.coroutines.launch

/**
 * The login form: email and password login, the password reset for the typed email, Google sign-in
 * and the way to the sign-up form.
 */
@Composable
fun LoginForm(onCreateAccount: () -> Unit, onGoogle: () -> Unit) {
    val context = LocalContext.current
    // The scope is cancelled when the form leaves composition, which also cancels a login still
    // running.
    val scope = rememberCoroutineScope()
    // Remembered, so typed text survives recomposition; both fields start empty and keep the Login
    // button disabled.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Welcome, Traveler", fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("Password") },
            singleLine = true, visualTransformation = PasswordVisualTransformation()
        )
        // A new ActionLauncher is built on each tap and invoked right away. It gets the email
        // field's state object, not a copy of its text.
        TextButton(onClick = { ActionLauncher(scope, context, email, 1).invoke() }) { Text("Forgot password?") }
        Spacer(Modifier.height(16.dp))
        // isNotBlank rejects an email of only spaces here. Leading or trailing spaces still pass,
        // and EmailLoginTask trims them before signing in. The password is not trimmed.
        Button(
            onClick = { scope.launch { EmailLoginTask(context, email, password).run() } },
            enabled = email.value.isNotBlank() && password.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            content = { LoginComposables.lambda1(this, currentComposer, 0) }
        )
        // No work happens here; the caller decides what Google sign-in does.
        Button(onClick = onGoogle, modifier = Modifier.fillMaxWidth(), content = { LoginComposables.lambda2(this, currentComposer, 0) })
        Button(onClick = onCreateAccount, modifier = Modifier.fillMaxWidth(), content = { LoginComposables.lambda3(this, currentComposer, 0) })
    }
}
