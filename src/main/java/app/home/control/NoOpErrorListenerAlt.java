package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error listener that ignores every error, shared through INSTANCE.
 */
public final class NoOpErrorListenerAlt implements ErrorListener {

    public static final NoOpErrorListenerAlt INSTANCE = new NoOpErrorListenerAlt();

    public NoOpErrorListenerAlt() {
    }

    @Override
    public final void onErrorResponse(AylaError it) {
    }

}
