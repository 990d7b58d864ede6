package app.home.control;

import b.x.c.l_2;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

/**
 * Error callback for a light rename. It only publishes the failed state on the view model and
 * ignores the error's details.
 */
public final class SelveNiaErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public SelveNiaErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        l_2.e(homeViewModel, "$this_apply");
        // The observers of lightRenameState decide how the failure is shown.
        homeViewModel.lightRenameState.j(HomeViewModel.LightRenameState.UNSUCCESSFULLY_RENAMED_LIGHT);
    }
}
