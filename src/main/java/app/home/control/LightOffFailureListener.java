package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback for switching the light off; every failure logs the light toggle as "FAILURE".
 */
public final class LightOffFailureListener implements ErrorListener {

    public final HomeDetailRepository controller;

    public LightOffFailureListener(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        // The AylaError is not read and no view model state changes. The only effect is the
        // analytics event.
        controller.firebaseEventLogger.logDeviceLightToggle("FAILURE");
    }

}
