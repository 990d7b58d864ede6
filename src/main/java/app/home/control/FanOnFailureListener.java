package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback for switching the fan on; every failure logs the fan toggle as "FAILURE".
 */
public final class FanOnFailureListener implements ErrorListener {

    public final HomeDetailRepository controller;

    public FanOnFailureListener(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        // Logs the same event as the off path, so the event does not show which direction failed.
        controller.firebaseEventLogger.logDeviceFanToggle("FAILURE");
    }

}
