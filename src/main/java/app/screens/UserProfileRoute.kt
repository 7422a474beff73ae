package app.screens

/** The "profile" route of the main graph: the player's profile screen. */
@androidx.compose.runtime.Composable
fun UserProfileActivity(navController: androidx.navigation.NavHostController) = app.profile.ProfileRoute(navController)
