/*
 * Reports a completed fan rename by moving the view model's rename state to
 * SUCCESSFULLY_RENAMED_FAN.
 */
package app.home.control;

import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class RenameFanSuccessListener implements com.android.volley.Response.Listener<Object> {
    public final HomeViewModel viewModel;

    public RenameFanSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        // The empty response carries no data; the cast throws ClassCastException only if some
        // other type arrives.
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        // A null view model makes this throw before the state changes.
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        homeViewModel.getFanRenameState().setValue(HomeViewModel.FanRenameState.SUCCESSFULLY_RENAMED_FAN);
    }
}
