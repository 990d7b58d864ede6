/*
 * Handles a successful add-home response. The callback casts the result to AylaDatum and hands its
 * string value, with viewModel, to HomeRepository.formatHomeData. It then sets resultViewModel's
 * creation state to NEW_HOME_CREATION_SUCCEEDED. The formatting call comes before the state change
 * in the same call.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.android.volley.Response;


public final class AddHomeSuccessListener implements Response.Listener {
    public final HomeRepository owner;
    /**
     * Receives only the creation state, while the home data goes to viewModel; the constructor
     * accepts two separate references, which may be different instances.
     */
    public final HomeViewModel resultViewModel;
    public final HomeViewModel viewModel;

    public AddHomeSuccessListener(HomeRepository homeRepository, HomeViewModel homeViewModel, HomeViewModel resultViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
        this.resultViewModel = resultViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        HomeViewModel resultViewModel = this.resultViewModel;
        // A response that is not an AylaDatum fails here with ClassCastException.
        AylaDatum aylaDatum = (AylaDatum) obj;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("success", "<this>", "addNewHome", "function", "thread "), " | ", "addNewHome", " : ", "success"), new Object[0]);
        String value = aylaDatum.getValue();
        // A null value throws here, so neither formatHomeData nor the success state is reached.
        Intrinsics.checkNotNullExpressionValue(value, "cloudHomeData.value");
        homeRepository.formatHomeData(value, homeViewModel);
        resultViewModel.getHomeCreationState().setValue(HomeViewModel.HomeCreationState.NEW_HOME_CREATION_SUCCEEDED);
    }
}
