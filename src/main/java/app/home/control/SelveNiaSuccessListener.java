package app.home.control;

import b.x.c.l_2;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

/**
 * Success callback for a light rename. The empty response body is cast but never read.
 */
public final class SelveNiaSuccessListener implements f.a.b.l_2.b_2 {
    public final HomeViewModel viewModel;

    public SelveNiaSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        l_2.e(homeViewModel, "$this_apply");
        // This is the only success signal for a light rename. Observers of lightRenameState react
        // to it.
        homeViewModel.lightRenameState.j(HomeViewModel.LightRenameState.SUCCESSFULLY_RENAMED_LIGHT);
    }
}
