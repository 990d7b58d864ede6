/*
 * Logs a failed dimming datapoint write at debug level through Timber, under the label
 * homeSetDimming and the current thread name. The error is only logged, with nothing retried or
 * shown, and the shared INSTANCE carries no state.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class DimmingErrorListener implements ErrorListener {
    public static final DimmingErrorListener INSTANCE = new DimmingErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        String text = Intrinsics.stringPlus("failure | dataPoint : ", aylaError);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeSetDimming", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "homeSetDimming" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
