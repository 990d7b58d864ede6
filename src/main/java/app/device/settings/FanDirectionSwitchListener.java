/*
 * Sends the fan direction chosen on a switch to the view model: checked passes 1 and unchecked
 * passes 0 to beginHomeChangeFanDirection.
 */
package app.device.settings;

import android.widget.CompoundButton;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FanDirectionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeViewModel viewModel;

    public FanDirectionSwitchListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeViewModel homeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        if (isChecked) {
            homeViewModel.beginHomeChangeFanDirection(1);
        } else {
            homeViewModel.beginHomeChangeFanDirection(0);
        }
    }
}
