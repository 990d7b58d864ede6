/*
 * Sets the view model's removal state to READY_TO_UNREGISTER_DEVICE when the request succeeds; the
 * response carries no data and is only cast.
 */
package app.home.control;

import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class UnregisterReadyListener implements com.android.volley.Response.Listener<Object> {
    public final HomeViewModel viewModel;

    public UnregisterReadyListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        // A response of another type throws ClassCastException and leaves the removal state
        // unchanged.
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        homeViewModel.getDeviceRemovalState().setValue(HomeViewModel.DeviceRemovalState.READY_TO_UNREGISTER_DEVICE);
    }
}
