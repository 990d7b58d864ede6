/*
 * Turns the datapoint returned by a speed write into the view model's isSaving flag. A speed above
 * 0 gives true, while 0 or a negative number gives false.
 */
package app.home.control;

import app.wifi.setup.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class SpeedToggleSuccessListener implements com.android.volley.Response.Listener<AylaDatapoint> {
    public final HomeViewModel viewModel;

    public SpeedToggleSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(AylaDatapoint obj) {
        HomeViewModel homeViewModel = this.viewModel;
        AylaDatapoint aylaDatapoint = (AylaDatapoint) obj;
        DebugLog.log(Intrinsics.stringPlus("success DataPoint : ", aylaDatapoint), "homeSpeedToggling");
        // The value is parsed as an integer here and again below. Text such as 2.5 throws
        // NumberFormatException and a null value throws NullPointerException; neither is caught
        // here, so isSaving is then left unchanged.
        DebugLog.log(Intrinsics.stringPlus("it.value.toString().toInt() : ", Integer.valueOf(Integer.parseInt(aylaDatapoint.getValue().toString()))), "homeSpeedToggling");
        // For example, a value of 3 sets true and a value of 0 sets false.
        homeViewModel.isSaving().setValue(Integer.parseInt(aylaDatapoint.getValue().toString()) > 0);
    }
}
