package fair.quest.fairquest.fair_and_filters

import app.screens.ApiServiceFactory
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
