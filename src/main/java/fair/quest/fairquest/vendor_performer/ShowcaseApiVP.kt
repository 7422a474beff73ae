package fair.quest.fairquest.vendor_performer

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every call returns Any, so callers must convert the parsed response themselves.
 */
interface ShowcaseApiVP {
    /**
     * Filters take PostgREST operator syntax, e.g. userIdFilter = "eq.42". A bare value is not an
     * equality match.
     */
    @GET("vendor_performer_applications")
    suspend fun getVendorPerformerApplicationsForCurrentUser(
        @Query("select") select: String = "id,application_type,tier,name,photo_url,approval_status,user_id,description,vendor_type,contact_name,contact_email,website",
        @Query("user_id") userIdFilter: String
    ): Any

    /**
     * The column list is fixed in the path, so only the application_id filter varies.
     */
    @GET("vendor_application_fairs?select=id,fair_id,start_date,end_date")
    suspend fun getFairsForVendorPerformer(
        @Query("application_id") applicationIdFilter: String
    ): Any

    @GET("vendor_performer_highlight")
    suspend fun getVendorPerformerHighlights(
        @Query("select")
        select: String = "id,application_id,is_vendor,display_priority,name,image_url,website"
    ): Any

    @GET("renaissance_fairs")
    suspend fun getFairById(
        @Query("select")
        select: String = "name",
        @Query("id")
        idFilter: String
    ): Any

    /**
     * By default only approved rows come back.
     */
    @GET("performers")
    suspend fun getShowcasePerformers      (
        @Query("select") select: String = "id,name,description,image_url,website,is_premium,extra_images,product_links,social_links,tags,special_offer",
        @Query("approval_status") approvalStatus: String = "eq.approved"  // PostgREST equality filter
    ): Any

    @GET("vendors")
    suspend fun getShowcaseVendors(
        @Query("select") select: String = "id,name,description,image_url,website,is_premium,extra_images,product_links,social_links,tags,special_offer",
        @Query("approval_status") approvalStatus: String = "eq.approved"
    ): Any
}
