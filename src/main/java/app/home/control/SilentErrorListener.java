/*
 * Error callback that does nothing, so any failure passed to it is dropped with no log entry and
 * no state change.
 */
package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class SilentErrorListener implements ErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
    }
}
