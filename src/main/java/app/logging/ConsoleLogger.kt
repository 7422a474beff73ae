/*
 * Prints a log message to standard output with a severity name in front, then prints the
 * exception's stack trace when one is given.
 */
package app.logging

class ConsoleLogger : LogWriter() {
    override fun log(severity: Int, e: Exception?, message: String) {
        // Severities outside 0 to 6 map to the text "null", so severity 9 with message "x" prints
        // "null: x".
        val errorTypeStr = when (severity) {
            1 -> "Verbose"
            2 -> "Debug"
            3 -> "Info"
            4 -> "Warn"
            5 -> "Error"
            6 -> "Assert"
            else -> null.toString()
        }

        val sb = StringBuilder()

        // A severity of 0 gets no prefix
        if (severity != 0) {
            // For example, severity 3 with message "hi" prints "Info: hi".
            sb.append(errorTypeStr + ":")
            sb.append(" ")
        }

        sb.append(message)

        println(sb.toString())

        e?.printStackTrace()
    }
}
