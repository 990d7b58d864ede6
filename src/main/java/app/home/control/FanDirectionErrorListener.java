/*
 * Logs a failed fan direction datapoint write at debug level through Timber, under the label
 * homeChangeFanDirection with the current thread name. Nothing else reacts to the failure, and the
 * shared INSTANCE holds no state, so one object serves every request.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class FanDirectionErrorListener implements ErrorListener {
    public static final FanDirectionErrorListener INSTANCE = new FanDirectionErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        String text = Intrinsics.stringPlus("Failure DataPoint : ", aylaError);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeChangeFanDirection", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "homeChangeFanDirection" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
