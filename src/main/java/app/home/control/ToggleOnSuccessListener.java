package app.home.control;

import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import b.x.c.l_2;

/**
 * Success callback for switching the light on; mirrors ToggleOffSuccessListener except for the
 * label and the flag value.
 */
public final class ToggleOnSuccessListener implements f.a.b.l_2.b_2 {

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
        String message = l_2.j("success DataPoint : ", (AylaDatapoint) it);
        l_2.e(message, "<this>");
        l_2.e("homeToggleLight | on", "function");
        String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "homeToggleLight | on", " : ", message);
        Object[] args = new Object[0];
        p.a.a.d.a(logLine, args);
        // The dimming flag is set true before the request state turns "SUCCESS".
        viewModel.isDimming.j(Boolean.TRUE);
        controller.requestState.h("SUCCESS");
    }

}
