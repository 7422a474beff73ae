package fair.quest.fairquest.fair_and_filters

import android.net.Uri
import com.google.gson.annotations.SerializedName
import fair.quest.fairquest.R

/**
 * A fair, one row of the renaissance_fairs table. Dates are yyyy-MM-dd: the first weekend is
 * startDate..endDate, later weekends week2..week8. Every field has a default so that Gson, which
 * also stores bookmarked fairs, keeps the defaults for absent fields. bannerResId is the local image
 * shown while imageUrl loads or when it is missing.
 */
data class Fair(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val website: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    val bannerResId: Int = R.drawable.fair,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("week2_start_date") val week2StartDate: String? = null,
    @SerializedName("week2_end_date") val week2EndDate: String? = null,
    @SerializedName("week3_start_date") val week3StartDate: String? = null,
    @SerializedName("week3_end_date") val week3EndDate: String? = null,
    @SerializedName("week4_start_date") val week4StartDate: String? = null,
    @SerializedName("week4_end_date") val week4EndDate: String? = null,
    @SerializedName("week5_start_date") val week5StartDate: String? = null,
    @SerializedName("week5_end_date") val week5EndDate: String? = null,
    @SerializedName("week6_start_date") val week6StartDate: String? = null,
    @SerializedName("week6_end_date") val week6EndDate: String? = null,
    @SerializedName("week7_start_date") val week7StartDate: String? = null,
    @SerializedName("week7_end_date") val week7EndDate: String? = null,
    @SerializedName("week8_start_date") val week8StartDate: String? = null,
    @SerializedName("week8_end_date") val week8EndDate: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

/** The fair's website to open: one given without a scheme, e.g. a bare domain, opens as https. */
fun Fair.websiteUri(): Uri = Uri.parse(if (Uri.parse(website).scheme == null) "https://$website" else website)
