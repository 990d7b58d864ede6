/*
 * Handles a successful remove-home response. The callback casts the result to AylaDatum and hands
 * its string value, with viewModel, to HomeRepository.formatHomeData. It then sets
 * removeViewModel's remove state to HOME_REMOVE_SUCCEEDED. The home data returned after the
 * removal is formatted before the state changes.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.android.volley.Response;


public final class RemoveHomeSuccessListener implements Response.Listener {
    public final HomeRepository owner;
    /**
     * Receives only the remove state, while the home data goes to viewModel; the constructor
     * accepts two separate references, which may be different instances.
     */
    public final HomeViewModel removeViewModel;
    public final HomeViewModel viewModel;

    public RemoveHomeSuccessListener(HomeRepository homeRepository, HomeViewModel homeViewModel, HomeViewModel removeViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
        this.removeViewModel = removeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        HomeViewModel removeViewModel = this.removeViewModel;
        // A response that is not an AylaDatum fails here with ClassCastException.
        AylaDatum aylaDatum = (AylaDatum) obj;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("success", "<this>", "removeHome", "function", "thread "), " | ", "removeHome", " : ", "success"), new Object[0]);
        String value = aylaDatum.getValue();
        // A null value throws here, so neither formatHomeData nor the success state is reached.
        Intrinsics.checkNotNullExpressionValue(value, "cloudHomeData.value");
        homeRepository.formatHomeData(value, homeViewModel);
        removeViewModel.getHomeRemoveState().setValue(HomeViewModel.HomeRemoveState.HOME_REMOVE_SUCCEEDED);
    }
}
