/*
 * A Retrofit client for the admin API, with two suspend GET calls: one for a page of search
 * results and one for the settings. Gson turns each JSON body into the matching response class.
 */
package app.belbetra.android.network

import android.content.Context

import app.belbetra.android.R
import app.belbetra.android.network.response.GetAllPagesResponseList
import app.belbetra.android.network.response.SettingsResponse

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface AdminInterface {
    /**
     * The page number and per_page are sent exactly as given; SearchPagingSourceFactory starts at
     * page 1 and always asks for 20.
     */
    @GET("pages")
    suspend fun getAllPages(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): GetAllPagesResponseList

    @GET("settings")
    suspend fun getSettings(): SettingsResponse

    /**
     * Each call builds a new Retrofit and client, and GuestSettingsFragment and SearchFragment
     * each call it in onCreate. Retrofit rejects a base URL that lacks a trailing slash.
     */
    companion object {
        // At the base URL that strings.xml sets
        fun create(context: Context): AdminInterface = Retrofit.Builder()
            .baseUrl(context.getString(R.string.admin_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdminInterface::class.java)
    }
}
