/*
 * Retrofit definition of a search endpoint, plus a factory that builds its client. create wires an
 * OkHttp client with basic logging, an RxJava 2 adapter so calls return Single, and Gson to parse
 * the JSON response into a list of strings, all against the base URL from BuildConfig.
 */
package cloud.fensalin.ygi.lecturer.service.rest.repository

import cloud.fensalin.ygi.lecturer.BuildConfig
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {
    /**
     * Sends GET search?lecturer_id=…&query=…, with Retrofit URL-encoding both values.
     */
    @GET("search")
    fun searchLectures(@Query("lecturer_id") lecturer_id: String, @Query("query") query: String) : Single<List<String>>

    companion object {

        // Each call builds a new OkHttpClient and Retrofit, so callers should keep the returned
        // instance.
        fun create(): SearchApiService {

            val logger = HttpLoggingInterceptor()
            // BASIC logs the request method and URL plus the response code and size, but not
            // headers or bodies.
            logger.level = HttpLoggingInterceptor.Level.BASIC

            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(logger)
                .build()


            // Retrofit requires the base URL to end with a slash, otherwise build throws; the
            // relative "search" path resolves against it.
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BuildConfig.SEARCH_URL)
                    .client(okHttpClient)
                    .build()
            return retrofit.create(SearchApiService::class.java)
        }
    }
}
