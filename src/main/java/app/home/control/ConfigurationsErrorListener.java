/*
 * Handles a failed fetch of the device's properties by logging the error through Timber under the
 * label getDeviceConfigurations(). It also records a FAILURE outcome through the repository's
 * Firebase event logger, and it touches no view model state.
 */
package app.home.control;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

public final class ConfigurationsErrorListener implements ErrorListener {
    public final HomeDetailRepository controller;

    public ConfigurationsErrorListener(HomeDetailRepository homeDetailRepository) {
        this.controller = homeDetailRepository;
    }

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        HomeDetailRepository homeDetailRepository = this.controller;
        // A null error still produces a message, printed as the text null.
        String text = Intrinsics.stringPlus("failed to grab properties : ", aylaError);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("getDeviceConfigurations()", "function");
        // The message format is "thread <name> | getDeviceConfigurations() : failed to grab properties :
        // <error>".
        String message = "thread " + Thread.currentThread().getName() + " | " + "getDeviceConfigurations()" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
        // FAILURE pairs with the SUCCESS value that ConfigurationsSuccessListener sends for the
        // same event, so both outcomes of one fetch land under one event name.
        homeDetailRepository.firebaseEventLogger.logDeviceIntentToControl("FAILURE");
    }
}
