package fair.quest.fairquest.fair_and_filters

import android.os.Handler
import android.os.Looper
import app.screens.ApiClients
import app.screens.ApiServiceFactory
import fair.quest.fairquest.vendor_performer.Performer
import fair.quest.fairquest.vendor_performer.Vendor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.await

/**
 * Reads fairs from the backend's renaissance_fairs table. The callback forms run the request in the
 * background; on Android, Retrofit delivers the callbacks on the main thread.
 */
object FairRepository {
    private val api by lazy { ApiServiceFactory.getFairApi() }

    fun fetchFairs(onSuccess: (List<Fair>) -> Unit, onFailure: (Exception) -> Unit) {
        api.getFairs().enqueueWith(onSuccess, onFailure)
    }

    /** An unknown id is an error (NoSuchElementException), as is any failed request. */
    fun fetchFairById(id: Int, onSuccess: (Fair) -> Unit, onError: (Exception) -> Unit) {
        api.getFairById("eq.$id").enqueueWith({ fairs ->
            fairs.firstOrNull()?.let(onSuccess) ?: onError(NoSuchElementException("No fair with id $id"))
        }, onError)
    }

    suspend fun fetchFairByIdSuspend(id: Int): Fair =
        api.getFairById("eq.$id").await().firstOrNull() ?: throw NoSuchElementException("No fair with id $id")

    /**
     * The approved vendors and performers taking part in a fair (vendor_application_fairs rows of
     * the fair, then the vendors and performers rows of those applications), keyed by application
     * id in table order. Both maps arrive together on the main thread; a failed request goes to
     * onError there instead.
     */
    fun fetchApprovedParticipantsForFair(
        fairId: Int,
        onResult: (Map<Long, Vendor>, Map<Long, Performer>) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        val main = Handler(Looper.getMainLooper())
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = ApiClients.getShowcaseApi()
                val applicationIds = api.getApplicationsForFair("eq.$fairId").map { it.applicationId }.distinct()
                val vendors = LinkedHashMap<Long, Vendor>()
                val performers = LinkedHashMap<Long, Performer>()
                if (applicationIds.isNotEmpty()) {
                    val filter = applicationIds.joinToString(",", "in.(", ")")
                    api.getShowcaseVendors(filter).forEach { vendors[it.applicationId] = it }
                    api.getShowcasePerformers(filter).forEach { performers[it.applicationId] = it }
                }
                main.post(FairListRunnable(onResult, vendors, performers, 1))
            } catch (e: Exception) {
                main.post { onError(e) }
            }
        }
    }

    private fun <T> Call<T>.enqueueWith(onSuccess: (T) -> Unit, onFailure: (Exception) -> Unit) {
        enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) onSuccess(body)
                else onFailure(retrofit2.HttpException(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onFailure(t as? Exception ?: RuntimeException(t))
            }
        })
    }
}
