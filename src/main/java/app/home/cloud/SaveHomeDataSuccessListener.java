/*
 * A shared, stateless listener for a successful save of home data. It only writes a debug log
 * entry tagged "saveHomeData" and updates no state.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;

import app.strings.StringHelper;

import com.android.volley.Response;

import timber.log.Timber;

public final class SaveHomeDataSuccessListener implements Response.Listener {
    public static final SaveHomeDataSuccessListener INSTANCE = new SaveHomeDataSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        // The cast fails with ClassCastException if the response is not an AylaDatum; the datum is
        // not read otherwise.
        AylaDatum aylaDatum = (AylaDatum) obj;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("saved", "<this>", "saveHomeData", "function", "thread "), " | ", "saveHomeData", " : ", "saved"));
    }
}
