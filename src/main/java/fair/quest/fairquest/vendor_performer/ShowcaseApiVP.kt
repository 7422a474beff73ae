/*
 * Retrofit suspend GETs against a PostgREST-style backend: select names the columns, and each
 * filter value carries an operator, as eq.<value>. Application ids link the results, and fair
 * names come from getFairById. Calls returning a bare List throw on HTTP errors, while calls
 * returning Response leave the status check to the caller.
 */
package fair.quest.fairquest.vendor_performer

import fair.quest.fairquest.vendor_performer.vendor_performer_profile.RenaissanceFair
import fair.quest.fairquest.vendor_performer.vendor_performer_profile.VendorPerformerApplication
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The vendor and performer tables the showcase and the dashboards read (Gson-parsed rows).
 */
interface ShowcaseApiVP {
    /**
     * userId is sent as the user_id filter, so it needs an operator prefix, e.g. eq.<user id>.
     */
    @GET("vendor_performer_applications")
    suspend fun getVendorPerformerApplicationsForCurrentUser(
        @Query("select") select: String = "id,application_type,tier,name,photo_url,approval_status,user_id,description,vendor_type,contact_name,contact_email,website",
        @Query("user_id") userId: String
    ): List<VendorPerformerApplication>

    /**
     * Retrofit appends application_id to the select already in the path, giving e.g.
     * ?select=...&application_id=eq.7.
     */
    @GET("vendor_application_fairs?select=id,fair_id,start_date,end_date")
    suspend fun getFairsForVendorPerformer(
        @Query("application_id") applicationIdFilter: String
    ): Response<List<RenaissanceFair>>

    /**
     * Gson drops id and display_priority, because HighlightedVendorPerformer has no field for
     * them.
     */
    @GET("vendor_performer_highlight")
    suspend fun getVendorPerformerHighlights(
        @Query("select")
        select: String = "id,application_id,is_vendor,display_priority,name,image_url,website"
    ): List<HighlightedVendorPerformer>

    /**
     * Only the name column is returned; id needs an operator, as eq.<fair id>.
     */
    @GET("renaissance_fairs")
    suspend fun getFairById(
        @Query("select")
        select: String = "name",
        @Query("id")
        id: String
    ): Response<List<RenaissanceFair>>

    /**
     * Retrofit leaves a null applicationIdFilter out of the URL, so every approved performer is
     * returned.
     */
    @GET("performers")
    suspend fun getShowcasePerformers      (
        @Query("application_id") applicationIdFilter: String? = null,
        @Query("select") select: String = "id,name,description,image_url,website,is_premium,extra_images,product_links,social_links,tags,special_offer,application_id",
        @Query("approval_status") approvalStatus: String = "eq.approved"  // PostgREST equality filter
    ): List<Performer>

    /**
     * Same columns and filters as getShowcasePerformers, read from the vendors table.
     */
    @GET("vendors")
    suspend fun getShowcaseVendors(
        @Query("application_id") applicationIdFilter: String? = null,
        @Query("select") select: String = "id,name,description,image_url,website,is_premium,extra_images,product_links,social_links,tags,special_offer,application_id",
        @Query("approval_status") approvalStatus: String = "eq.approved"
    ): List<Vendor>

    /**
     * The applications taking part in a fair (fairIdFilter = "eq.<fair id>"), each with the
     * fair's name.
     */
    @GET("vendor_application_fairs")
    suspend fun getApplicationsForFair(
        @Query("fair_id") fairIdFilter: String,
        @Query("select") select: String = "application_id,renaissance_fairs(name)"
    ): List<VendorPerformerFairLink>
}
