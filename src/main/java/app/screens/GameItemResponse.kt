package app.screens

import com.google.gson.annotations.SerializedName

/** One row of the game_items table: an item the shop sells. */
data class GameItemResponse(
    val id: Int = 0,
    val name: String = "",
    val description: String? = null,
    val category: String? = null,
    val price: Int = 0,
    @SerializedName("required_level") val requiredLevel: Int = 1,
    @SerializedName("image_url") val imageUrl: String? = null
)
