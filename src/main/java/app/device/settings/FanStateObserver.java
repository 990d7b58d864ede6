/*
 * Reacts to fan on/off changes by updating two parts of the detail screen: the title line, which
 * reads on or off, and the fan icon in the device toolbar. The title is skipped while the view
 * model's toggling flag is true, which is the state in which ToggleStateClickListener fills
 * titleText with firmware details. The icon is updated on every change, so the fragment's
 * toolbarBinding must be set before the first value arrives.
 */
package app.device.settings;

import androidx.lifecycle.Observer;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.binding.FanLightDetailBinding;
import app.binding.FragmentHomeDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FanStateObserver implements Observer<Boolean> {
    public final HomeViewModel viewModel;
    public final HomeDetailFragment fragment;
    public final FragmentHomeDetailBinding binding;


    public FanStateObserver(HomeViewModel viewModel, HomeDetailFragment fragment, FragmentHomeDetailBinding binding) {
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
            // The title reads on if the fan is on or if the dimming value is true; for example,
            // isOn false with isDimming true still gives the on text, and a null isOn with dimming
            // not true gives the off text.
            if (Intrinsics.areEqual(isOn, Boolean.TRUE) || Intrinsics.areEqual(viewModel.isDimming().getValue(), Boolean.TRUE)) {
                String string = fragment.getString(R.string.home_detail_device_state, fragment.getString(R.string.on_));
                Intrinsics.checkNotNullExpressionValue(string, "getString(\n                                            R.string.home_detail_device_state,\n                                            getString(R.string.on_)\n                                        )");
                binding.titleText.setText((CharSequence) string);
            } else {
                String string = fragment.getString(R.string.home_detail_device_state, fragment.getString(R.string.off_));
                Intrinsics.checkNotNullExpressionValue(string, "getString(\n                                            R.string.home_detail_device_state,\n                                            getString(R.string.off_)\n                                        )");
                binding.titleText.setText((CharSequence) string);

            }
        }
        // The icon depends on isOn alone: true picks the framed fan drawable, and false or null
        // picks the off drawable.
        if (Intrinsics.areEqual(isOn, Boolean.TRUE)) {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            // Throws if the fragment's toolbarBinding is still null.
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.fanIcon.setImageResource(R.drawable.ic_fandevicewithframe);
        } else if (Intrinsics.areEqual(isOn, Boolean.FALSE)){
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.fanIcon.setImageResource(R.drawable.ic_fandevicewithframe_off);
        } else {
            FanLightDetailBinding deviceControlsBinding = fragment.toolbarBinding;
            Intrinsics.checkNotNull(deviceControlsBinding);
            deviceControlsBinding.fanIcon.setImageResource(R.drawable.ic_fandevicewithframe_off);
        }
    }
}
