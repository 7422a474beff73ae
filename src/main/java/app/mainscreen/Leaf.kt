package app.mainscreen

/** One falling leaf: when it started, where across, how fast and how it sways, and its image. */
data class Leaf(
    val startTime: Long,
    val x: Float,
    val speed: Float,
    val swing: Float,
    val frequency: Float,
    val phase: Float,
    val resId: Int
)
