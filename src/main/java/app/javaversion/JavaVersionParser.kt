package app.javaversion

class JavaVersionParser : () -> JavaRuntimeVersion {
    companion object {
        val instance = JavaVersionParser()
    }

    override fun invoke(): JavaRuntimeVersion {
        val def = JavaRuntimeVersion.DEFAULT
        val javaVersion = System.getProperty("java.version")
        return try {
            // For example, "1.8.0_292" splits into "1.8.0" and update 292.
            val pieces = javaVersion.split('-', '_')
            // Without exactly two pieces, the whole string is kept and update is -1.
            if (pieces.size == 2) JavaRuntimeVersion(pieces[0], pieces[1].toInt()) else JavaRuntimeVersion(
                javaVersion,
                -1
            )
        } catch (e: Throwable) {
            def
        }
    }
}
