/*
 * Success callback for switching the light on. It casts the response to an AylaDatapoint and
 * writes a Timber debug line tagged "homeToggleLight | on". It then sets the view model's
 * isDimming flag to true and records the toggle as "SUCCESS" through the repository's event
 * logger.
 */
package app.home.control;

import timber.log.Timber;
import app.strings.StringHelper;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOnSuccessListener implements com.android.volley.Response.Listener {

    public final HomeViewModel viewModel;

    public final HomeDetailRepository controller;

    public ToggleOnSuccessListener(HomeViewModel viewModel, HomeDetailRepository controller) {
        this.viewModel = viewModel;
        this.controller = controller;
    }

    @Override
    public final void onResponse(Object it) {
        HomeViewModel viewModel = this.viewModel;
        HomeDetailRepository controller = this.controller;
        String message = Intrinsics.stringPlus("success DataPoint : ", (AylaDatapoint) it);
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter("homeToggleLight | on", "function");
        // The line is built from the thread prefix, the separator, the tag, " : " and the
        // datapoint message, in that order.
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "homeToggleLight | on", " : ", message);
        Timber.d(logLine);
        // The flag is set to true whatever value the returned datapoint carries.
        viewModel.isDimming().setValue(Boolean.TRUE);
        controller.firebaseEventLogger.logDeviceLightToggle("SUCCESS");
    }

}
