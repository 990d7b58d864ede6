package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Same as ToggleFailureListenerH: any error marks the request state "FAILURE" via h.
 */
public final class ToggleFailureListenerHAlt implements ErrorListener {

    public final HomeDetailRepository controller;

    public ToggleFailureListenerHAlt(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        controller.firebaseEventLogger.logDeviceLightToggle("FAILURE");
    }

}
