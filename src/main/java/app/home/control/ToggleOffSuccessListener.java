/*
 * Success callback for switching the light off. It casts the response to an AylaDatapoint and
 * writes a Timber debug line tagged "homeToggleLight | off". It then clears the view model's
 * isDimming flag and records the toggle as "SUCCESS" through the repository's event logger.
 */
package app.home.control;

import timber.log.Timber;
import app.strings.StringHelper;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOffSuccessListener implements com.android.volley.Response.Listener {

    public final HomeViewModel viewModel;

    public final HomeDetailRepository controller;

    public ToggleOffSuccessListener(HomeViewModel viewModel, HomeDetailRepository controller) {
        this.viewModel = viewModel;
        this.controller = controller;
    }

    @Override
    public final void onResponse(Object it) {
        HomeViewModel viewModel = this.viewModel;
        HomeDetailRepository controller = this.controller;
        String message = Intrinsics.stringPlus("success DataPoint : ", (AylaDatapoint) it);
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter("homeToggleLight | off", "function");
        // concatFive joins its five pieces in order: the thread prefix, the separator, the tag, "
        // : " and the message.
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "homeToggleLight | off", " : ", message);
        Timber.d(logLine);
        // The flag is forced to false without reading the datapoint's value, unlike
        // IlluminationToggleListener, which derives it from the value.
        viewModel.isDimming().setValue(Boolean.FALSE);
        controller.firebaseEventLogger.logDeviceLightToggle("SUCCESS");
    }

}
