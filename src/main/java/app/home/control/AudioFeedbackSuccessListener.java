/*
 * Logs the datapoint returned by a successful audio feedback write at debug level through Timber,
 * under the label homeAudioFeedbackToggling and the current thread name; the shared INSTANCE holds
 * no state.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDatapoint;

public final class AudioFeedbackSuccessListener implements com.android.volley.Response.Listener {
    public static final AudioFeedbackSuccessListener INSTANCE = new AudioFeedbackSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        // A response that is not an AylaDatapoint throws ClassCastException here, before anything
        // is logged.
        String text = Intrinsics.stringPlus("success DataPoint : ", (AylaDatapoint) obj);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeAudioFeedbackToggling", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "homeAudioFeedbackToggling" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
