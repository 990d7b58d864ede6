/*
 * Drives device removal from the view model's removal state: one state starts the unregister
 * coroutine, another resets the state and returns to the home screen, and the rest do nothing.
 * Resetting the state before navigating means observers next see the uninitialized value instead
 * of the one that triggered navigation.
 */
package app.device.settings;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.homedevice.coroutines.BeginUnRegisterDeviceCoroutineKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class RemovalStateObserver implements Observer<HomeViewModel.DeviceRemovalState> {
    public final HomeViewModel viewModel;
    public final View view;

    public RemovalStateObserver(HomeViewModel viewModel, View view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final void onChanged(HomeViewModel.DeviceRemovalState deviceRemovalState) {
        HomeViewModel viewModel = this.viewModel;
        View view = this.view;

        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(view, "$view");

        // branch index of the state in the fragment's when-mapping
        int removalCase = deviceRemovalState == null ? -1 : new int[]{2, 3, 1}[deviceRemovalState.ordinal()];

        if (removalCase != 2) {
            if (removalCase == 3) {

                // LiveData.setValue must run on the main thread and notifies active observers
                // before it returns.
                viewModel.getDeviceRemovalState().setValue(HomeViewModel.DeviceRemovalState.UNINITIALIZED_DEVICE_REMOVAL);

                try {
                    // A missing NavController or action makes this throw; the failure is only
                    // logged with the thread name.
                    NavController controller = Navigation.findNavController(view);
                    controller.navigate(R.id.action_homeDetailFragment_to_homeFragment);
                } catch (Exception exception) {
                    String message = "failed to go to destination | " + exception;
                    Timber.d("thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message);
                }
            }

        } else {

            // launch the coroutine in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> BeginUnRegisterDeviceCoroutineKt.beginUnRegisterDeviceCoroutine(viewModel, continuation));
        }
    }

}
