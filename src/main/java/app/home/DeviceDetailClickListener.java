/*
 * Opens the detail screen for one device from the home list. The device is first written to the
 * view holder's view model and the nav action runs after that, so the selection is already in
 * shared state when the detail screen opens.
 */
package app.home;

import android.view.View;

import androidx.navigation.NavController;

import com.mitenia.aylasdk.AylaDevice;
import com.gardevo.hunterWifiConnectAndroid.R;

import app.strings.StringHelper;

import androidx.navigation.Navigation;
import app.home.DeviceAdapter.DeviceViewHolder;
import timber.log.Timber;

public final class DeviceDetailClickListener implements View.OnClickListener {
    public final DeviceViewHolder homeView;
    public final AylaDevice device;

    public DeviceDetailClickListener(DeviceViewHolder deviceViewHolder, AylaDevice aylaDevice) {
        this.homeView = deviceViewHolder;
        this.device = aylaDevice;
    }

    @Override
    public final void onClick(View view) {
        DeviceViewHolder deviceViewHolder = this.homeView;
        AylaDevice aylaDevice = this.device;
        // Set even if navigation below fails or the view is null. In those cases the view model
        // can hold a device whose detail screen never opened.
        deviceViewHolder.getViewModel().getDevice().setValue(aylaDevice);
        // The clicked view is used to find the nav controller. A null view skips navigation but
        // keeps the selection made above.
        if (view != null) {
            try {
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_homeFragment_to_homeDetailFragment);
            } catch (Exception e) {
                String str = "failed to go to destination | ";
                String exceptionAndCheck = StringHelper.formatErrorChecked(str, e, "<this>", "go", "function");
                String str2 = "thread ";
                String message = StringHelper.concatFive(StringHelper.appendThreadName(str2), " | ", "go", " : ", exceptionAndCheck);
                Object[] objArr = new Object[0];
                Timber.d(message, objArr);
            }
        }
    }
}
