/*
 * Ignores every error it receives, so a request that uses it fails with no log entry and no view
 * model update.
 */
package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class SilentSpeedErrorListener implements ErrorListener {
    public static final SilentSpeedErrorListener INSTANCE = new SilentSpeedErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
    }
}
