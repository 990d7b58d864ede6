/*
 * Declares the home-data operations: fetch the stored datum, create it from a JSON string, or
 * update it, with each result reported only through the given listeners.
 */
package app.homedata

import com.mitenia.aylasdk.AylaDatum
import com.mitenia.aylasdk.error.ErrorListener
import com.android.volley.Response

interface HomeDataApi {
    suspend fun fetchHomeData(callback: Response.Listener<in AylaDatum>, errorListener: ErrorListener)
    suspend fun createHomeData(
        json: String,
        callback: Response.Listener<in AylaDatum>,
        errorListener: ErrorListener
    )
    suspend fun updateHomeData(
        json: String,
        callback: Response.Listener<in AylaDatum>,
        errorListener: ErrorListener)
}
