package app.screens

/** An inventory item: its name, its equipment category (helmet, weapon, armor, magic) and text. */
data class Item(
    val name: String? = null,
    val category: String = "",
    val description: String? = null
)
