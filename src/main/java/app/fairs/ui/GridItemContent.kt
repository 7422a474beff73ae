package app.fairs.ui

/**
 * A grid item's content as it is. The compiled calendar wrapped each item body (a Function4 of
 * scope, index, composer and changed flags) in a composable lambda instance; a Kotlin cast of that
 * wrapper to `@Composable LazyGridItemScope.(Int) -> Unit` fails at run time (the wrapper reports
 * arity 2), while the body itself is already of that type. CalendarGrid and DispatchLambda pass
 * the body through this.
 */
@Suppress("UNUSED_PARAMETER")
fun gridItemContent(key: Int, tracked: Boolean, content: Any): Any = content
