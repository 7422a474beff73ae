package app.compose.screens

/** The feed's showcase section (kind 1) goes by this name in the home feed. */
typealias MenuContentLambda = SaveProfileCoroutine
