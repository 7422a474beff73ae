package fair.quest.fairquest.fair_and_filters

import android.content.Context
import android.content.Intent

/**
 * An intent for the app's main screen (MainActivity), opening one of its routes when [route] is
 * given (the ROUTE extra MainActivity reads). The activity is named by class name, so the fair
 * screens build and run on their own.
 */
fun mainScreenIntent(context: Context, route: String? = null): Intent =
    Intent().setClassName(context, "fair.quest.fairquest.MainActivity").apply {
        if (route != null) putExtra("ROUTE", route)
    }
