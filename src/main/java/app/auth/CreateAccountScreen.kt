/*
 * Builds the sign-up form and starts the account creation. The no-argument overload passes null,
 * so that form has no back button. Email, password and a submitting flag live in remembered state.
 * Sign Up sets the flag and hands the state objects themselves to SignUpCoroutine on a background
 * dispatcher. The sign-up work can then read the fields and reset the flag through setFlagValue
 * when it ends; SignUpTask does this in its finally block.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The sign-up form on its own (route "create_account"). */
@Composable
fun CreateAccountScreen() = CreateAccountScreen(null)

/** Sets a Boolean state (the delegate's setter, as the compiled callers write it). */
fun MutableState<Boolean>.setFlagValue(value: Boolean) {
    // Writing value notifies Compose, so anything that read the flag, such as the button's enabled
    // check, recomposes.
    this.value = value
}

/**
 * The sign-up form (route "create_account"): email and password; "Sign Up" runs SignUpCoroutine,
 * which creates the account and then opens the login screen. [onBack], when given, adds a button
 * back to the login form.
 */
@Composable
fun CreateAccountScreen(onBack: (() -> Unit)? = null) {
    val context = LocalContext.current
    // remember keeps each state across recompositions; without it every keystroke would reset the
    // fields to empty.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Starts false, so the button depends only on the two fields until the first submission.
    val submitting = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Create Account", fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        // Each keystroke writes the state, which recomposes the field and re-evaluates the
        // button's enabled condition.
        OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth(), label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("Password") },
            singleLine = true, visualTransformation = PasswordVisualTransformation()
        )
        Spacer(Modifier.height(16.dp))
        // With email " " and any password, isNotBlank fails on the email and the button stays
        // disabled. A tap sets submitting first, so the next recomposition disables the button
        // while the sign-up runs.
        Button(
            onClick = {
                submitting.setFlagValue(true)
                CoroutineScope(Dispatchers.Default).launch {
                    // The MutableState objects are passed rather than their text, so the task
                    // reads the values current when it runs and can clear submitting itself.
                    SignUpCoroutine(email, password, context, submitting).run()
                }
            },
            enabled = !submitting.value && email.value.isNotBlank() && password.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            content = { SignUpComposables.lambdaA(this, currentComposer, 0) }
        )
        // The no-argument overload passes null here, so the route's own form shows no back button.
        if (onBack != null) {
            Button(onClick = onBack, modifier = Modifier.fillMaxWidth(), content = { SignUpComposables.lambdaB(this, currentComposer, 0) })
        }
    }
}
