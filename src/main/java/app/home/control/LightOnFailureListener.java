package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Same as LightOffFailureListener, for switching the light on: any error logs "FAILURE".
 */
public final class LightOnFailureListener implements ErrorListener {

    public final HomeDetailRepository controller;

    public LightOnFailureListener(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        // Logs the same event as the off path, so the event cannot tell on from off.
        controller.firebaseEventLogger.logDeviceLightToggle("FAILURE");
    }

}
