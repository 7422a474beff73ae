/*
 * Passes log calls to the Android log through Log.wtf with an empty tag, writing only severity 5,
 * and hands the same call to a ConsoleLogger if that write throws.
 */
package app.logging

import android.util.Log

class AndroidLogger : LogWriter() {
    val fallback = ConsoleLogger()

    override fun log(severity: Int, e: Exception?, message: String) {
        try {
            // Only the assert level (ordinal 5) is written to the Android log
            if (e == null) {
                when (severity) {
                    5 -> Log.wtf("", message)
                }
            } else {
                when (severity) {
                    5 -> Log.wtf("", message, e)
                }
            }
        } catch (_: Exception) {
            // Falling back here means a failing Android log still produces console output with the
            // same severity and exception.
            fallback.log(severity, e, message)
        }
    }
}
