package app.javaversion

class JavaRuntimeVersion(val major: String, val minor: Int) {
    companion object {
        /**
         * Fallback used when java.version cannot be parsed, with minor set to 0.
         */
        val DEFAULT = JavaRuntimeVersion("1.6.0", 0)

    }
}
