/*
 * Moves the view model's removal state to UNREGISTERED_DEVICE when the unregister request
 * succeeds. The other removal value set in this package, READY_TO_UNREGISTER_DEVICE, comes from
 * UnregisterReadyListener.
 */
package app.home.control;

import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class UnregisterSuccessListener implements com.android.volley.Response.Listener<Object> {
    public final HomeViewModel viewModel;

    public UnregisterSuccessListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        // The empty response holds nothing to read; a different type throws ClassCastException
        // before the state changes.
        AylaAPIRequest.EmptyResponse emptyResponse = (AylaAPIRequest.EmptyResponse) obj;
        homeViewModel.getDeviceRemovalState().setValue(HomeViewModel.DeviceRemovalState.UNREGISTERED_DEVICE);
    }
}
