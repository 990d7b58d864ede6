/*
 * Success callback for a light rename: it marks the view model's rename state as successful.
 */
package app.home.control;

import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class RenameLightSuccessListener implements com.android.volley.Response.Listener<Object> {
    public final HomeViewModel viewModel;

    public RenameLightSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        // The cast throws ClassCastException if the response is any other type; otherwise its
        // value goes unused.
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        homeViewModel.getLightRenameState().setValue(HomeViewModel.LightRenameState.SUCCESSFULLY_RENAMED_LIGHT);
    }
}
