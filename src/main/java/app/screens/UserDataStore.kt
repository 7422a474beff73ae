package app.screens

/** Most of the app reaches the "user_profile" store, its keys and flows, under this name. */
typealias UserDataStore = AppPrefs
