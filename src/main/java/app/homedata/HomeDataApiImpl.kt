/*
 * Implements the home-data operations by passing each call to the session manager's datum methods
 * under the fixed key "homeData", so all three work on one datum.
 */
package app.homedata

import com.mitenia.aylasdk.AylaDatum
import com.mitenia.aylasdk.MiteNia
import com.mitenia.aylasdk.error.ErrorListener
import com.android.volley.Response

class HomeDataApiImpl : HomeDataApi {
    override suspend fun fetchHomeData(
        callback: Response.Listener<in AylaDatum>,
        errorListener: ErrorListener
    ) {
        getSessionManager()?.fetchAylaDatum("homeData", callback, errorListener)
    }

    override suspend fun createHomeData(
        json: String,
        callback: Response.Listener<in AylaDatum>,
        errorListener: ErrorListener
    ) {
        getSessionManager()?.createDatum("homeData", json, callback, errorListener)
    }

    override suspend fun updateHomeData(
        json: String,
        callback: Response.Listener<in AylaDatum>,
        errorListener: ErrorListener
    ) {
        getSessionManager()?.updateDatum("homeData", json, callback, errorListener)
    }

    /**
     * Looks up the session named "AuraSession"; if the shared instance or the session is null, the
     * caller skips the request and neither listener is ever called.
     */
    fun getSessionManager() = MiteNia.sharedInstance()?.getSessionManager(
        "AuraSession"
    )
}
