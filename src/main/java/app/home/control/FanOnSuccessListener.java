package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

/**
 * Success callback for turning the fan on. It matches FanOffSuccessListener except for the log tag
 * and the isSaving value.
 */
public final class FanOnSuccessListener implements f.a.b.l_2.b_2 {
    public final HomeDetailRepository controller;
    public final HomeViewModel viewModel;

    public FanOnSuccessListener(HomeDetailRepository homeDetailRepository, HomeViewModel homeViewModel) {
        this.controller = homeDetailRepository;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeDetailRepository homeDetailRepository = this.controller;
        HomeViewModel homeViewModel = this.viewModel;
        AylaDatapoint aylaDatapoint = (AylaDatapoint) obj;
        homeDetailRepository.firebaseEventLogger.j("SUCCESS");
        String text = l_2.j("success DataPoint : ", aylaDatapoint);
        l_2.e(text, "<this>");
        l_2.e("homeToggleFan | on", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeToggleFan | on", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
        // isSaving is set to true only after the server confirms the on datapoint, not when the
        // request is sent.
        homeViewModel.isSaving.j(Boolean.TRUE);
    }
}
