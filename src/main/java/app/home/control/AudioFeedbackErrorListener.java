/*
 * Logs a failed audio feedback datapoint write at debug level through Timber, under the label
 * homeAudioFeedbackToggling together with the current thread name. It takes no other action, and
 * the shared INSTANCE holds no state, so one object can serve every request.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class AudioFeedbackErrorListener implements ErrorListener {
    public static final AudioFeedbackErrorListener INSTANCE = new AudioFeedbackErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        // A null error still yields a message, because stringPlus turns it into the text null
        // instead of throwing.
        String text = Intrinsics.stringPlus("Failure DataPoint : ", aylaError);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeAudioFeedbackToggling", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "homeAudioFeedbackToggling" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
