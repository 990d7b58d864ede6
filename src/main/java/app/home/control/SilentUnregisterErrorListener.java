/*
 * Error callback that does nothing with any AylaError it receives. Callers can reuse the single
 * shared INSTANCE.
 */
package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class SilentUnregisterErrorListener implements ErrorListener {

    public static final SilentUnregisterErrorListener INSTANCE = new SilentUnregisterErrorListener();

    public SilentUnregisterErrorListener() {
    }

    @Override
    public final void onErrorResponse(AylaError it) {
    }

}
