package app.coroutine

/**
 * The property is read once at initialization, so later changes are never observed.
 */
object InternalFlags {
    /** True when the io.ktor.internal.disable.sfg system property is "true". */
    val sfgDisabled: Boolean = System.getProperty("io.ktor.internal.disable.sfg") == "true"
}
