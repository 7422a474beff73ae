/*
 * Reads fair and vendor/performer application data through the showcase API from ApiClients and
 * maps it into app models. The two id lookups catch every exception, print its trace and fall back
 * to null or an empty list. The current-user query has no catch and throws when no user is signed
 * in. Filter values are passed as strings made of "eq." followed by the id.
 */
package fair.quest.fairquest.vendor_performer.vendor_performer_profile

import app.auth.SupabaseHolder
import app.screens.ApiClients
import io.github.jan.supabase.gotrue.auth

object VendorPerformerProfileRepository {

    // vendor_performer_profile/VendorPerformerProfileRepository.kt
    suspend fun getFairNameById(fairId: Int): String? {
        return try {
            val api = ApiClients.getShowcaseApi()
            // A fairId of 7 becomes the filter "eq.7". Only the first fair's name is used, so an
            // empty list, a null body or a failed status all return null.
            val response = api.getFairById(id = "eq.$fairId")

            if (response.isSuccessful) {
                val fairs = response.body()
                fairs?.firstOrNull()?.name  // Returns the name
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // vendor_performer_profile/VendorPerformerProfileRepository.kt
    suspend fun getFairsForApplication(applicationId: Long): List<RenaissanceFair> {
        return try {
            val api = ApiClients.getShowcaseApi()

            val response = api.getFairsForVendorPerformer("eq.$applicationId")

            if (response.isSuccessful) {
                // A null body, a failed status and a thrown exception all come back as an empty
                // list, so callers cannot tell failure from no fairs.
                response.body() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
    suspend fun getVendorPerformerApplicationsForCurrentUser(): List<VendorPerformerProfile> {
        val client = SupabaseHolder.client
        // With no signed-in session, this throws before any network call is made.
        val userId = client.auth.currentUserOrNull()?.id
            ?: throw IllegalStateException("User is not logged in")

        val api = ApiClients.getShowcaseApi()

        // This method has no status check and no catch, so any failure from this call reaches the
        // caller.
        val response = api.getVendorPerformerApplicationsForCurrentUser(
            userId = "eq.$userId"
        )

        // A null tier becomes "bronze", a null approval status becomes "pending", and the remote
        // name fills businessName.
        return response.map { remote ->
            VendorPerformerProfile(
                id = remote.id,
                applicationType = remote.applicationType,
                tier = remote.tier ?: "bronze",
                businessName = remote.name,
                description = remote.description,
                vendorType = remote.vendorType,
                contactName = remote.contactName,
                contactEmail = remote.contactEmail,
                website = remote.website,
                photoUrl = remote.photoUrl,
                approvalStatus = remote.approvalStatus ?: "pending"
            )
        }
    }

}
