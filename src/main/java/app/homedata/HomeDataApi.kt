package app.homedata

import com.mitenia.aylasdk.AylaDatum
import com.mitenia.aylasdk.error.ErrorListener
import f.a.b.l_2

/**
 * Reads and writes the single "homeData" datum of the current session; results and failures arrive
 * only through the passed listeners.
 */
interface HomeDataApi {
    suspend fun fetchHomeData(callback: l_2.b_2<AylaDatum>, errorListener: ErrorListener)
    suspend fun createHomeData(
        json: String,
        callback: l_2.b_2<AylaDatum>,
        errorListener: ErrorListener
    )
    suspend fun updateHomeData(
        json: String,
        callback: l_2.b_2<AylaDatum>,
        errorListener: ErrorListener)
}
