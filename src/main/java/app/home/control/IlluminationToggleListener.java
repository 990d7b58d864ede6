/*
 * Success callback for a light-level (illumination) request. It casts the response to an
 * AylaDatapoint, writes two debug lines, and sets the view model's isDimming flag from the
 * datapoint's integer value.
 */
package app.home.control;

import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.wifi.setup.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class IlluminationToggleListener implements com.android.volley.Response.Listener {

    public final HomeViewModel viewModel;

    public IlluminationToggleListener(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object it) {
        HomeViewModel viewModel = this.viewModel;
        AylaDatapoint datapoint = (AylaDatapoint) it;
        DebugLog.debug(Intrinsics.stringPlus("success DataPoint : ", datapoint), "homeIlluminationToggling");
        DebugLog.debug(Intrinsics.stringPlus("toggling position value : ", Integer.parseInt(datapoint.getValue().toString())),
                "homeIlluminationToggling");
        // The value's text is parsed as an int again here. For example, "0" gives false and "3"
        // gives true; text that is not an integer throws NumberFormatException.
        viewModel.isDimming().setValue(Integer.parseInt(datapoint.getValue().toString()) > 0);
    }

}
