package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback for a toggle request; every failure is reported to the repository's request state
 * as the "FAILURE" string.
 */
public final class ToggleFailureListenerJ implements ErrorListener {

    public final HomeDetailRepository controller;

    public ToggleFailureListenerJ(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        // Uses the j setter, unlike ToggleFailureListenerH, which uses h.
        controller.firebaseEventLogger.logDeviceFanToggle("FAILURE");
    }

}
