package app.javaversion

class JavaRuntimeVersion(val version: String, val update: Int) {
    companion object {
        /**
         * Fallback used when java.version cannot be parsed, with update set to 0.
         */
        val DEFAULT = JavaRuntimeVersion("1.6.0", 0)

    }
}
