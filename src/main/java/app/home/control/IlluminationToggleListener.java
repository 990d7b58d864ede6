package app.home.control;

import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.util.DebugLog;

import b.x.c.l_2;

/**
 * Success callback for illumination toggling; derives the dimming flag from the datapoint value.
 */
public final class IlluminationToggleListener implements f.a.b.l_2.b_2 {

    public final HomeViewModel viewModel;

    public IlluminationToggleListener(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object it) {
        HomeViewModel viewModel = this.viewModel;
        AylaDatapoint datapoint = (AylaDatapoint) it;
        DebugLog.debug(l_2.j("success DataPoint : ", datapoint), "homeIlluminationToggling");
        // The value must be an integer string, or parseInt throws NumberFormatException; a null
        // value throws NullPointerException.
        DebugLog.debug(l_2.j("toggling position value : ", Integer.parseInt(datapoint.getValue().toString())),
                "homeIlluminationToggling");
        // Any positive value, e.g. "1" or "50", means dimming is on; "0" or negative means off.
        viewModel.isDimming.j(Integer.parseInt(datapoint.getValue().toString()) > 0);
    }

}
