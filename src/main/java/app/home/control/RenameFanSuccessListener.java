package app.home.control;

import b.x.c.l_2;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

/**
 * Success callback for a fan rename. It mirrors the light rename listener but uses the separate
 * fanRenameState.
 */
public final class RenameFanSuccessListener implements f.a.b.l_2.b_2 {
    public final HomeViewModel viewModel;

    public RenameFanSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        l_2.e(homeViewModel, "$this_apply");
        // Fan and light renames keep separate states, so one result never overwrites the other.
        homeViewModel.fanRenameState.j(HomeViewModel.FanRenameState.SUCCESSFULLY_RENAMED_FAN);
    }
}
