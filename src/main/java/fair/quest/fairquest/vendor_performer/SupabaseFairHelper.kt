/*
 * Reads the vendor_application_fairs rows for one application, with each linked fair's name and
 * dates embedded, and maps them to FairSummary values. The rows are parsed as raw JSON objects. A
 * row is dropped when its embedded fair is missing or not an object, or when its fair_id is not a
 * usable Int. A missing name or date becomes an empty string.
 */
package fair.quest.fairquest.vendor_performer

import app.auth.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

suspend fun fetchFairsForVendorOrPerformer(applicationId: Long): List<FairSummary> {
    val response = SupabaseHolder.client.postgrest["vendor_application_fairs"]
        .select(columns = Columns.raw("fair_id,renaissance_fairs(name,start_date,end_date)")) {
            filter {
            eq("application_id", applicationId)
            }
        }
    val rawJsonList = response.decodeList<JsonObject>()
    return rawJsonList.mapNotNull { obj ->
        val fairObj = obj["renaissance_fairs"]?.jsonObjectOrNull
        // A fair_id of 3000000000 is above Int.MAX_VALUE, so it fails takeIf and the row is
        // dropped rather than wrapping around.
        val fairId = (obj["fair_id"] as? JsonPrimitive)?.longOrNull?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
        if (fairObj == null || fairId == null) null else {
            val name = (fairObj["name"] as? JsonPrimitive)?.content ?: ""
            val start = (fairObj["start_date"] as? JsonPrimitive)?.content ?: ""
            val end = (fairObj["end_date"] as? JsonPrimitive)?.content ?: ""
            FairSummary(fairId, name, start, end)
        }
    }
}

/**
 * Gives null for any element that is not an object, such as a JSON null for a missing fair,
 * instead of throwing.
 */
val JsonElement.jsonObjectOrNull: JsonObject?
    get() = this as? JsonObject
