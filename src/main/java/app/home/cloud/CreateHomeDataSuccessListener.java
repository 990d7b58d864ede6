/*
 * A shared, stateless listener for a successful create-and-save of home data. It only writes a
 * debug log entry tagged "saveHomeData | createHomeData" and changes no view model state.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;

import app.strings.StringHelper;

import com.android.volley.Response;

import timber.log.Timber;

public final class CreateHomeDataSuccessListener implements Response.Listener {
    public static final CreateHomeDataSuccessListener INSTANCE = new CreateHomeDataSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        // The cast fails with ClassCastException if the response is not an AylaDatum; the datum is
        // not read otherwise.
        AylaDatum aylaDatum = (AylaDatum) obj;
        String threadName = StringHelper.checkAndJoinThreadName("created and saved", "<this>", "saveHomeData | createHomeData", "function", "thread ");
        Timber.d(StringHelper.concatFive(threadName, " | ", "saveHomeData | createHomeData", " : ", "created and saved"));
    }
}
