package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback that reports "FAILURE" through the h setter of the repository's request state.
 */
public final class ToggleFailureListenerH implements ErrorListener {

    public final HomeDetailRepository controller;

    public ToggleFailureListenerH(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        controller.firebaseEventLogger.logDeviceLightToggle("FAILURE");
    }

}
