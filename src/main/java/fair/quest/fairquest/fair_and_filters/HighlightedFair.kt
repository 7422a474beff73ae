/*
 * Gson model of one highlighted fair; @SerializedName maps the snake_case JSON keys, and the
 * image, link, city and state may be null.
 */
package fair.quest.fairquest.fair_and_filters

import com.google.gson.annotations.SerializedName

data class HighlightedFair(
    val id: Long,
    @SerializedName("fair_id") val fairId: Long,
    @SerializedName("fair_name") val fairName: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("button_link") val buttonLink: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?
)
