package app.home.control;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Same behaviour as FanOnFailureListener, for switching the fan off: any error logs "FAILURE".
 */
public final class FanOffFailureListener implements ErrorListener {

    public final HomeDetailRepository controller;

    public FanOffFailureListener(HomeDetailRepository controller) {
        this.controller = controller;
    }

    @Override
    public final void onErrorResponse(AylaError it) {
        // The AylaError is not read and no view model state is set. The only effect is the
        // analytics event.
        controller.firebaseEventLogger.logDeviceFanToggle("FAILURE");
    }

}
