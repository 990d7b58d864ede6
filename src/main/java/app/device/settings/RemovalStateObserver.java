package app.device.settings;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.homedevice.coroutines.BeginUnRegisterDeviceCoroutine;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to device removal state: case 2 starts unregistering, case 3 resets the state and goes
 * back home.
 */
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
        int removalCase = deviceRemovalState == null ? -1 : HomeDetailFragment.WhenMappings.$EnumSwitchMapping$0[deviceRemovalState.ordinal()];

        if (removalCase != 2) {
            if (removalCase == 3) {

                // The state is reset before navigating so that a later emission does not navigate
                // again.
                viewModel.deviceRemovalState.setValue(HomeViewModel.DeviceRemovalState.UNINITIALIZED_DEVICE_REMOVAL);

                try {
                    NavController controller = e.j.b.e_2.p(view);
                    controller.navigate(R.id.action_homeDetailFragment_to_homeFragment);
                } catch (Exception exception) {
                    String message = "failed to go to destination | " + exception;
                    p.a.a.d.a("thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message, new Object[0]);
                }
            }

        } else {

            // launch the coroutine in the view model's scope
            b.a.a.a.z0.m.k1.c.q1(e.j.b.e_2.w(viewModel), null, null, new BeginUnRegisterDeviceCoroutine(viewModel, null), 3, null);
        }
    }

}
