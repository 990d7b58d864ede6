/*
 * Reports a failed fan rename by moving the view model's rename state to
 * UNSUCCESSFULLY_RENAMED_FAN; the error itself is neither logged nor inspected.
 */
package app.home.control;

import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class RenameFanErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public RenameFanErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        // If the listener was built with a null view model, this throws at once, before any state
        // is set.
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        homeViewModel.getFanRenameState().setValue(HomeViewModel.FanRenameState.UNSUCCESSFULLY_RENAMED_FAN);
    }
}
