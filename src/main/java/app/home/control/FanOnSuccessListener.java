/*
 * Completes a fan-on write in three steps. It reports SUCCESS through the repository's Firebase
 * fan toggle event, logs the returned datapoint with the current thread name under homeToggleFan |
 * on, and finally sets the view model's isSaving flag to TRUE.
 */
package app.home.control;

import timber.log.Timber;
import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDatapoint;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class FanOnSuccessListener implements com.android.volley.Response.Listener {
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
        // The cast on the line above runs first, so a response that is not an AylaDatapoint throws
        // before the event is logged.
        homeDetailRepository.firebaseEventLogger.logDeviceFanToggle("SUCCESS");
        String text = Intrinsics.stringPlus("success DataPoint : ", aylaDatapoint);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("homeToggleFan | on", "function");
        String message = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "homeToggleFan | on", " : ", text);
        Timber.d(message);
        // TRUE here pairs with FALSE in FanOffSuccessListener, and the flag is set only after both
        // logs have run.
        homeViewModel.isSaving().setValue(Boolean.TRUE);
    }
}
