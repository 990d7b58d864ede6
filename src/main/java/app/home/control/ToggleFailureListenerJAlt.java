package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Same behaviour as ToggleFailureListenerJ: any error marks the request state "FAILURE" via j.
 */
public final class ToggleFailureListenerJAlt implements ErrorListener {

    public final HomeDetailRepository controller;

    public ToggleFailureListenerJAlt(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        controller.firebaseEventLogger.logDeviceFanToggle("FAILURE");
    }

}
