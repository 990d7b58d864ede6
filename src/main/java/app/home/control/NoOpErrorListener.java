package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback that ignores every error; the shared INSTANCE avoids allocating one per request.
 */
public final class NoOpErrorListener implements ErrorListener {

    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    public NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(AylaError it) {
    }

}
