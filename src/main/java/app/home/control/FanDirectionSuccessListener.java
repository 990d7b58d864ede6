/*
 * Logs the datapoint returned by a successful fan direction write, under the label
 * homeChangeFanDirection and the current thread name; it updates no view model state.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDatapoint;

public final class FanDirectionSuccessListener implements com.android.volley.Response.Listener {
    public static final FanDirectionSuccessListener INSTANCE = new FanDirectionSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        // A response that is not an AylaDatapoint throws ClassCastException here.
        String text = Intrinsics.stringPlus("success DataPoint : ", (AylaDatapoint) obj);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeChangeFanDirection", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "homeChangeFanDirection" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
