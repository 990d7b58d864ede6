/*
 * Flips the detail header on each click between status and connection text and firmware and
 * serial-number text. The view model's toggling flag holds which pair is shown, and
 * FanStateObserver and LightStateObserver skip their title update while it is true. The four
 * strings are fixed at construction, so they show the values from when the listener was made.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.binding.FragmentHomeDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleStateClickListener implements View.OnClickListener {
    public final HomeViewModel viewModel;
    public final FragmentHomeDetailBinding binding;
    public final String firmwareState;
    public final String serialNumberState;
    public final String statusState;
    public final String connectionState;

    public ToggleStateClickListener(HomeViewModel viewModel, FragmentHomeDetailBinding binding, String firmwareState, String serialNumberState, String statusState, String connectionState) {
        this.viewModel = viewModel;
        this.binding = binding;
        this.firmwareState = firmwareState;
        this.serialNumberState = serialNumberState;
        this.statusState = statusState;
        this.connectionState = connectionState;
    }

    @Override
    public final void onClick(View view) {
        HomeViewModel viewModel = this.viewModel;
        FragmentHomeDetailBinding binding = this.binding;
        String firmwareState = this.firmwareState;
        String serialNumberState = this.serialNumberState;
        String statusState = this.statusState;
        String connectionState = this.connectionState;
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(binding, "$this_apply$1");
        Intrinsics.checkNotNullParameter(firmwareState, "$deviceFirmwareState");
        Intrinsics.checkNotNullParameter(serialNumberState, "$deviceSerialNumberState");
        Intrinsics.checkNotNullParameter(statusState, "$deviceStatusState");
        Intrinsics.checkNotNullParameter(connectionState, "$deviceConnectionState");

        // Any non-null value other than false counts as toggled, so the click returns to status
        // and connection. A null flag counts as false: the first click after start sets it to true
        // and shows firmware and serial number.
        if(viewModel.isToggling().getValue() != null && !Intrinsics.areEqual(viewModel.isToggling().getValue(), Boolean.FALSE)) {
            viewModel.isToggling().setValue(false);
            binding.titleText.setText(statusState);
            binding.subtitleText.setText(connectionState);
        } else {
            viewModel.isToggling().setValue(true);
            binding.titleText.setText(firmwareState);
            binding.subtitleText.setText(serialNumberState);
        }

    }
}
