package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

/**
 * Success callback for turning the fan off. It records the analytics event and logs the datapoint
 * before clearing isSaving.
 */
public final class FanOffSuccessListener implements f.a.b.l_2.b_2 {
    public final HomeDetailRepository controller;
    public final HomeViewModel viewModel;

    public FanOffSuccessListener(HomeDetailRepository homeDetailRepository, HomeViewModel homeViewModel) {
        this.controller = homeDetailRepository;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeDetailRepository homeDetailRepository = this.controller;
        HomeViewModel homeViewModel = this.viewModel;
        AylaDatapoint aylaDatapoint = (AylaDatapoint) obj;
        // This uses a different event logger method than the configurations listeners, which use
        // g.
        homeDetailRepository.firebaseEventLogger.j("SUCCESS");
        String text = l_2.j("success DataPoint : ", aylaDatapoint);
        l_2.e(text, "<this>");
        l_2.e("homeToggleFan | off", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeToggleFan | off", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
        // isSaving follows the fan's requested power here: false for off, and true in
        // FanOnSuccessListener.
        homeViewModel.isSaving.j(Boolean.FALSE);
    }
}
