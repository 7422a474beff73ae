package app.views

import android.content.Context
import android.widget.FrameLayout

/** A plain container view that a composable hosts (AndroidView) and keeps in its state. */
class EmbeddedView(context: Context) : FrameLayout(context)
