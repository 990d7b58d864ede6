/*
 * Reacts to light on/off changes by updating the title line to on or off and switching the light
 * icon in the device toolbar. The title is skipped while the view model's toggling flag is true,
 * which is the state in which ToggleStateClickListener fills titleText with firmware details. The
 * icon is updated on every change, so the fragment's toolbarBinding must be set before the first
 * value arrives.
 */
package app.device.settings;

import androidx.lifecycle.Observer;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.binding.FanLightDetailBinding;
import app.binding.FragmentHomeDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LightStateObserver implements Observer<Boolean> {
    public final HomeViewModel viewModel;
    public final HomeDetailFragment fragment;
    public final FragmentHomeDetailBinding binding;


    public LightStateObserver(HomeViewModel viewModel, HomeDetailFragment fragment, FragmentHomeDetailBinding binding) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Boolean isOn) {
        HomeViewModel viewModel = this.viewModel;
        HomeDetailFragment fragment = this.fragment;
        FragmentHomeDetailBinding binding = this.binding;

        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply$1");

        // A null toggling value counts the same as false, so the title is written even before
        // toggling has ever been set.
        if(viewModel.isToggling().getValue() == null || Intrinsics.areEqual(viewModel.isToggling().getValue(), Boolean.FALSE)) {
            // The title reads on if the light is on or if the saving flag is true; for example,
            // isOn false while saving still shows the on text, and a null isOn with saving not
            // true shows off.
            if (Intrinsics.areEqual(isOn, Boolean.TRUE) || Intrinsics.areEqual(viewModel.isSaving().getValue(), Boolean.TRUE)) {
                String string = fragment.getString(R.string.home_detail_device_state, fragment.getString(R.string.on_));
                Intrinsics.checkNotNullExpressionValue(string, "getString(\n                                            R.string.home_detail_device_state,\n                                            getString(R.string.on_)\n                                        )");
                binding.titleText.setText((CharSequence) string);
            } else {
                String string = fragment.getString(R.string.home_detail_device_state, fragment.getString(R.string.off_));
                Intrinsics.checkNotNullExpressionValue(string, "getString(\n                                            R.string.home_detail_device_state,\n                                            getString(R.string.off_)\n                                        )");
                binding.titleText.setText((CharSequence) string);

            }
        }
        // The icon depends on isOn alone: true picks the framed light drawable, and false or null
        // picks the off drawable.
        if (Intrinsics.areEqual(isOn, Boolean.TRUE)) {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            // Throws if the fragment's toolbarBinding is still null.
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.iconDisplay.setImageResource(R.drawable.ic_lightdevicewithframe);
        } else if (Intrinsics.areEqual(isOn, Boolean.FALSE)){
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.iconDisplay.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        } else {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.iconDisplay.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        }
    }
}
