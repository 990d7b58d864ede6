/*
 * Ties the light switch to dimming: turning it on enables the brightness seek bar and asks the
 * view model to set dimming 1, and turning it off disables the bar and sets dimming 0.
 */
package app.device.settings;

import android.widget.CompoundButton;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.binding.FanLightDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LightSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeDetailFragment fragment;
    public final HomeViewModel viewModel;

    public LightSwitchListener(HomeDetailFragment fragment, HomeViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeDetailFragment fragment = this.fragment;
        HomeViewModel viewModel = this.viewModel;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");

        // The seek bar is enabled only while the switch is checked, so brightness cannot be
        // dragged while the switch is off.
        if(isChecked) {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            // Throws if the fragment's toolbarBinding is null, before any dimming request is sent.
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.lightSeekBar.setEnabled(true);
            viewModel.beginHomeSetDimming(1);
        } else {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.lightSeekBar.setEnabled(false);
            viewModel.beginHomeSetDimming(0);
        }
    }
}
