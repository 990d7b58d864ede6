/*
 * Error callback for a light rename: any failure sets the view model's rename state to
 * unsuccessful.
 */
package app.home.control;

import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class RenameLightErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public RenameLightErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        // The AylaError is not inspected, so every kind of failure gives the same state.
        homeViewModel.getLightRenameState().setValue(HomeViewModel.LightRenameState.UNSUCCESSFULLY_RENAMED_LIGHT);
    }
}
