package app.home.control;

import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import b.x.c.l_2;

/**
 * Success callback for switching the light off; the response is cast to AylaDatapoint, so any
 * other type throws ClassCastException.
 */
public final class ToggleOffSuccessListener implements f.a.b.l_2.b_2 {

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
        String message = l_2.j("success DataPoint : ", (AylaDatapoint) it);
        l_2.e(message, "<this>");
        l_2.e("homeToggleLight | off", "function");
        // Log line has the form "thread  | homeToggleLight | off : <message>".
        String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "homeToggleLight | off", " : ", message);
        Object[] args = new Object[0];
        p.a.a.d.a(logLine, args);
        // The dimming flag is cleared before the request is marked "SUCCESS", so observers of the
        // state see the new flag.
        viewModel.isDimming.j(Boolean.FALSE);
        controller.requestState.h("SUCCESS");
    }

}
