/*
 * Error callback that ignores every AylaError. The static INSTANCE lets callers share one listener
 * instead of creating new ones.
 */
package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class SilentIlluminationErrorListener implements ErrorListener {

    public static final SilentIlluminationErrorListener INSTANCE = new SilentIlluminationErrorListener();

    public SilentIlluminationErrorListener() {
    }

    @Override
    public final void onErrorResponse(AylaError it) {
    }

}
