/*
 * Builds the device detail screen once the view model reports that the detail device is ready to
 * set up. In that state it registers observers for saving and dimming, then reads three snapshots
 * from the view model: device info, light and fan levels with on/off states, and advanced
 * settings. It binds each snapshot to the views and wires the click, switch and seek bar
 * listeners. A null snapshot is skipped with a debug log. Finally it adds the fragment as a
 * listener on the current device and clears the setup state, so later updates do nothing until the
 * state is set to ready again.
 */
package app.device.settings;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import com.mitenia.aylasdk.AylaDevice;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.binding.FanLightDetailBinding;
import app.binding.FragmentHomeDetailBinding;
import app.strings.StringHelper;
import app.wifi.setup.DebugLogKt;
import app.wifi.setup.ProgressMapperKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import timber.log.Timber;

/**
 * The three captured fields are checked on every update, and checkNotNullParameter throws if any
 * of them is null.
 */
public final class DeviceStateObserver implements Observer<HomeViewModel.DetailDeviceSetupState> {
    public final FragmentHomeDetailBinding binding;
    public final HomeDetailFragment fragment;
    public final HomeViewModel viewModel;

    public DeviceStateObserver(HomeViewModel homeViewModel, HomeDetailFragment homeDetailFragment, FragmentHomeDetailBinding settingsBinding) {
        this.viewModel = homeViewModel;
        this.fragment = homeDetailFragment;
        this.binding = settingsBinding;
    }

    @Override
    public final void onChanged(HomeViewModel.DetailDeviceSetupState detailDeviceSetupState) {
        HomeViewModel homeViewModel = this.viewModel;
        HomeDetailFragment homeDetailFragment = this.fragment;
        FragmentHomeDetailBinding settingsBinding = this.binding;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(homeDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(settingsBinding, "$this_apply$1");
        // Any value other than READY_TO_SET_UP_DETAIL_DEVICE, including null, leaves the screen
        // untouched.
        boolean shouldBind;
        if (detailDeviceSetupState == null) {
            shouldBind = false;
        } else {
            shouldBind = detailDeviceSetupState == HomeViewModel.DetailDeviceSetupState.READY_TO_SET_UP_DETAIL_DEVICE;
        }
        if (shouldBind) {
            // Both observers are tied to the view lifecycle owner, so they stop when the
            // fragment's view is destroyed rather than when the fragment itself is.
            homeViewModel.isSaving().observe(homeDetailFragment.getViewLifecycleOwner(), new FanStateObserver(homeViewModel, homeDetailFragment, settingsBinding));
            homeViewModel.isDimming().observe(homeDetailFragment.getViewLifecycleOwner(), new LightStateObserver(homeViewModel, homeDetailFragment, settingsBinding));
            // getValue reads only the current snapshot, so later changes to device info are not
            // applied by this method.
            DeviceInfoData infoData = homeViewModel.getDeviceState().getValue();
            if (infoData != null) {
                String rawName = infoData.name;
                String displayName;
                if (rawName == null) {
                    displayName = null;
                } else {
                    // Only the text before the first semicolon is kept: "Kitchen;abc" gives
                    // "Kitchen". A name with no semicolon is kept whole, because split then
                    // returns a one-element list.
                    displayName = (String) CollectionsKt.first(StringsKt.split(rawName, new String[]{";"}, false, 0));
                }
                String name;
                // A null or empty display name falls back to a fixed default name. This includes a
                // raw name that starts with a semicolon, such as ";abc", whose first part is
                // empty.
                if (displayName == null || displayName.length() == 0) {
                    name = "Acme Home";
                } else {
                    name = displayName;
                }
                String deviceName;
                try {
                    deviceName = name.toString();
                } catch (Exception unused) {
                    deviceName = "Unknown";
                }
                // State, connection, firmware and serial number all follow the same rule: a null
                // value becomes "Unknown" before it is formatted.
                String stateValue = infoData.state;
                String deviceState;
                if (stateValue == null) {
                    deviceState = null;
                } else {
                    try {
                        deviceState = stateValue.toString();
                    } catch (Exception unused) {
                        deviceState = "Unknown";
                    }
                }
                if (deviceState == null) {
                    deviceState = "Unknown";
                }
                String connectionValue = infoData.connection;
                String deviceConnection;
                if (connectionValue == null) {
                    deviceConnection = null;
                } else {
                    try {
                        deviceConnection = connectionValue.toString();
                    } catch (Exception unused) {
                        deviceConnection = "Unknown";
                    }
                }
                if (deviceConnection == null) {
                    deviceConnection = "Unknown";
                }
                String firmwareValue = infoData.firmware;
                String deviceFirmware;
                if (firmwareValue == null) {
                    deviceFirmware = null;
                } else {
                    try {
                        deviceFirmware = firmwareValue.toString();
                    } catch (Exception unused) {
                        deviceFirmware = "Unknown";
                    }
                }
                if (deviceFirmware == null) {
                    deviceFirmware = "Unknown";
                }
                String serialValue = infoData.serialNumber;
                String deviceSerialNumber;
                if (serialValue == null) {
                    deviceSerialNumber = null;
                } else {
                    try {
                        deviceSerialNumber = serialValue.toString();
                    } catch (Exception unused) {
                        deviceSerialNumber = "Unknown";
                    }
                }
                if (deviceSerialNumber == null) {
                    deviceSerialNumber = "Unknown";
                }
                // Each value is put into a localized format string. The state and connection texts
                // are shown on the card now, while the firmware and serial texts are only handed
                // to the card's click listener.
                String stateText = homeDetailFragment.getString(R.string.home_detail_device_state, deviceState);
                Intrinsics.checkNotNullExpressionValue(stateText, "getString(R.string.home_detail_device_state, deviceState)");
                String connectionText = homeDetailFragment.getString(R.string.home_detail_device_connection, deviceConnection);
                Intrinsics.checkNotNullExpressionValue(connectionText, "getString(R.string.home_detail_device_connection, deviceConnection)");
                String firmwareText = homeDetailFragment.getString(R.string.home_detail_device_firmware, deviceFirmware);
                Intrinsics.checkNotNullExpressionValue(firmwareText, "getString(R.string.home_detail_device_firmware, deviceFirmware)");
                String serialText = homeDetailFragment.getString(R.string.home_detail_device_serial_number, deviceSerialNumber);
                Intrinsics.checkNotNullExpressionValue(serialText, "getString(R.string.home_detail_device_serial_number, deviceSerialNumber)");
                // checkNotNull throws if the fragment's view binding has been cleared, so this
                // path expects the view to still exist.
                FragmentHomeDetailBinding detailBinding = homeDetailFragment.binding;
                Intrinsics.checkNotNull(detailBinding);
                HomeViewModel infoModel = homeDetailFragment.getViewModel();
                // The footer gets the device name, and the title and subtitle backgrounds are
                // removed before their texts are written.
                detailBinding.footerText.setText(deviceName);
                detailBinding.titleText.setBackground(null);
                detailBinding.subtitleText.setBackground(null);
                detailBinding.titleText.setText(stateText);
                detailBinding.subtitleText.setText(connectionText);
                detailBinding.cardView.setOnClickListener(new ToggleStateClickListener(infoModel, detailBinding, firmwareText, serialText, stateText, connectionText));
                View view = detailBinding.contentLayout;
                Intrinsics.checkNotNullExpressionValue(view, "detailAdvancedOptions");
                boolean advancedVisible;
                // A visibility of 0 is View.VISIBLE. With the advanced options shown, the scroll
                // view may scroll. Otherwise it is first scrolled back to the top and then locked,
                // so a hidden panel never leaves the screen scrolled part way down.
                if (view.getVisibility() == 0) {
                    advancedVisible = true;
                } else {
                    advancedVisible = false;
                }
                if (advancedVisible) {
                    detailBinding.scrollView.setScrollingEnabled(true);
                } else {
                    detailBinding.scrollView.smoothScrollTo(0, 0);
                    detailBinding.scrollView.setScrollingEnabled(false);
                }
                // While isSixteenNine is TRUE, the first button is hidden and the advanced menu
                // is set on the toolbar instead. Null or FALSE shows the button.
                if (Intrinsics.areEqual(infoModel.isSixteenNine().getValue(), Boolean.TRUE)) {
                    detailBinding.firstButton.setVisibility(View.GONE);
                    Toolbar toolbar = detailBinding.toolbar;
                    toolbar.inflateMenu(R.menu.menu_advanced);
                    toolbar.setOnMenuItemClickListener(item -> homeDetailFragment.handleAdvancedMenuItem(detailBinding, item));
                } else {
                    detailBinding.firstButton.setVisibility(View.VISIBLE);
                    detailBinding.firstButton.setOnClickListener(new AdvancedOptionsToggleListener(detailBinding));
                }
                detailBinding.sixthButton.setOnClickListener(new SupportLinkClickListener(homeDetailFragment));
            } else {
                // Without device info, only this info block is skipped and a debug line is logged;
                // the toggling and advanced blocks below still run.
                Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed on displaying user InfoData", "<this>", "homeDeviceInfoBuilder", "function", "thread "), " | ", "homeDeviceInfoBuilder", " : ", "failed on displaying user InfoData"));
            }
            DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
            if (togglingData != null) {
                HomeViewModel lightModel = homeDetailFragment.getViewModel();
                // The light and fan controls live in the fragment's separate toolbar binding,
                // which must also be non-null here.
                FanLightDetailBinding lightBinding = homeDetailFragment.toolbarBinding;
                Intrinsics.checkNotNull(lightBinding);
                Integer illumination = togglingData.lightIllumination;
                Integer parsedIllumination;
                try {
                    // A null Integer becomes the string "null", which parseInt rejects, so a
                    // missing illumination gives a brightness of 0.
                    parsedIllumination = Integer.valueOf(Integer.parseInt(String.valueOf(illumination)));
                } catch (Exception unused) {
                    parsedIllumination = 0;
                }
                int brightness = parsedIllumination.intValue();
                Boolean lightPower = togglingData.lightPowerState;
                boolean lightOn;
                // The comparison is on text, so only Boolean.TRUE counts as on; null and FALSE
                // both give false.
                try {
                    String lightPowerText = String.valueOf(lightPower);
                    if (Intrinsics.areEqual(lightPowerText, "true")) {
                        lightOn = true;
                    } else {
                        Intrinsics.areEqual(lightPowerText, "false");
                        lightOn = false;
                    }
                } catch (Exception unused) {
                    lightOn = false;
                }
                // These are new holders shared with the illumination seek listener: current
                // progress starts at 0, last progress at null and the flag at false. The fan gets
                // its own set below, so the two seek bars never share state.
                Ref.ObjectRef<Integer> progressRef = new Ref.ObjectRef<>();
                progressRef.element = 0;
                Ref.ObjectRef<Integer> lastProgressRef = new Ref.ObjectRef<>();
                Ref.BooleanRef stateRef = new Ref.BooleanRef();
                SeekBar seekBar = lightBinding.lightSeekBar;
                // Round the brightness to the nearest ten and show it as a step of ten.
                int roundedDown = (brightness / 10) * 10;
                int roundedUp = roundedDown + 10;
                // For 47, the lower ten is 40 and the upper is 50, and 7 > 3 picks 50, giving
                // progress 5. A tie such as 45 rounds down to 40 and progress 4, because the test
                // is strictly greater.
                int rounded = brightness - roundedDown > roundedUp - brightness ? roundedUp : roundedDown;
                seekBar.setProgress(rounded / 10);
                if (lightOn) {
                    lightBinding.iconDisplay.setImageResource(R.drawable.ic_lightdevicewithframe);
                } else {
                    lightBinding.iconDisplay.setImageResource(R.drawable.ic_lightdevicewithframe_off);
                }
                // The power and seek listeners use the view model taken from the fragment, not the
                // one this observer holds.
                lightBinding.powerIcon.setOnClickListener(new LightPowerClickListener(lightModel));
                seekBar.setOnSeekBarChangeListener(new IlluminationSeekListener(progressRef, lastProgressRef, stateRef, lightModel));
                HomeViewModel fanModel = homeDetailFragment.getViewModel();
                FanLightDetailBinding fanBinding = homeDetailFragment.toolbarBinding;
                Intrinsics.checkNotNull(fanBinding);
                Integer speedType = togglingData.fanSpeedType;
                try {
                    // A missing or unparsable speed type falls back to 3, which becomes the fan
                    // seek bar's maximum.
                    speedType = Integer.valueOf(Integer.parseInt(String.valueOf(speedType)));
                } catch (Exception unused) {
                    speedType = 3;
                }
                int maxSpeed = speedType.intValue();
                Integer speed = togglingData.fanSpeed;
                Integer parsedSpeed;
                try {
                    // A missing or unparsable fan speed falls back to 0.
                    parsedSpeed = Integer.valueOf(Integer.parseInt(String.valueOf(speed)));
                } catch (Exception unused) {
                    parsedSpeed = 0;
                }
                int fanSpeed = parsedSpeed.intValue();
                Boolean fanPower = togglingData.fanPowerState;
                boolean fanOn;
                try {
                    String fanPowerText = String.valueOf(fanPower);
                    if (Intrinsics.areEqual(fanPowerText, "true")) {
                        fanOn = true;
                    } else {
                        Intrinsics.areEqual(fanPowerText, "false");
                        fanOn = false;
                    }
                } catch (Exception unused) {
                    fanOn = false;
                }
                Ref.ObjectRef<Integer> fanProgressRef = new Ref.ObjectRef<>();
                fanProgressRef.element = 0;
                Ref.ObjectRef<Integer> fanLastProgressRef = new Ref.ObjectRef<>();
                Ref.BooleanRef fanStateRef = new Ref.BooleanRef();
                // The maximum is set before the progress because SeekBar clamps progress to its
                // current maximum; in the other order, a level above the old maximum would be cut
                // down.
                fanBinding.fanSeekBar.setMax(maxSpeed);
                SeekBar fanSeekBar = fanBinding.fanSeekBar;
                // The raw speed is mapped to a seek bar level against the maximum, and a null
                // result shows level 0.
                Integer level = ProgressMapperKt.mapToLevel(fanSpeed, maxSpeed);
                if (level == null) {
                    level = 0;
                }
                fanSeekBar.setProgress(level.intValue());
                if (fanOn) {
                    fanBinding.fanIcon.setImageResource(R.drawable.ic_fandevicewithframe);
                } else {
                    fanBinding.fanIcon.setImageResource(R.drawable.ic_fandevicewithframe_off);
                }
                // This is the fan power icon; FanPowerClickListener starts the toggle coroutine.
                fanBinding.fanPowerIcon.setOnClickListener(new FanPowerClickListener(fanModel));
                fanBinding.fanSeekBar.setOnSeekBarChangeListener(new FanSpeedSeekListener(fanProgressRef, fanLastProgressRef, fanStateRef, fanModel));
            } else {
                // Missing toggling data skips every light and fan control update, including
                // attaching the seek bar and power listeners.
                Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed on displaying user togglingData", "<this>", "homeDeviceTogglingBuilder", "function", "thread "), " | ", "homeDeviceTogglingBuilder", " : ", "failed on displaying user togglingData"));
            }
            // Each advanced Boolean is logged as text, with null logged as "Unknown", and then
            // sets a switch, where null means unchecked.
            DeviceAdvancedTogglingData advancedData = homeViewModel.getDeviceSetting().getValue();
            if (advancedData != null) {
                HomeViewModel advancedModel = homeDetailFragment.getViewModel();
                FragmentHomeDetailBinding advancedBinding = homeDetailFragment.binding;
                Intrinsics.checkNotNull(advancedBinding);
                Boolean audioFeedback = advancedData.audioFeedback;
                Boolean fanDirection = advancedData.fanDirection;
                Boolean fanDimmable = advancedData.fanDimmable;
                String audioFeedbackText;
                if (audioFeedback != null) {
                    try {
                        audioFeedbackText = audioFeedback.toString();
                    } catch (Exception unused) {
                        audioFeedbackText = "Unknown";
                    }
                } else {
                    audioFeedbackText = "Unknown";
                }
                DebugLogKt.logMessage(Intrinsics.stringPlus("audioFeedback | ", audioFeedbackText), "");
                String fanDirectionText;
                if (fanDirection != null) {
                    try {
                        fanDirectionText = fanDirection.toString();
                    } catch (Exception unused) {
                        fanDirectionText = "Unknown";
                    }
                } else {
                    fanDirectionText = "Unknown";
                }
                DebugLogKt.logMessage(Intrinsics.stringPlus("fanDirection | ", fanDirectionText), "");
                String fanDimmableText;
                if (fanDimmable != null) {
                    try {
                        fanDimmableText = fanDimmable.toString();
                    } catch (Exception unused) {
                        fanDimmableText = "Unknown";
                    }
                } else {
                    fanDimmableText = "Unknown";
                }
                DebugLogKt.logMessage(Intrinsics.stringPlus("fanDimmable | ", fanDimmableText), "");
                advancedBinding.sixthIcon.setOnClickListener(new SplitInfoClickListener(homeDetailFragment));
                // The split-device switch gets the fragment's shared preferences as well as the
                // view model, and its checked state is not set here.
                advancedBinding.fourthSwitch.setOnCheckedChangeListener(new SplitDeviceSwitchListener(advancedModel, homeDetailFragment, homeDetailFragment.sharedPreferences));
                advancedBinding.firstIcon.setOnClickListener(new AudioFeedbackHelpClickListener(homeDetailFragment));
                SwitchMaterial audioSwitch = advancedBinding.firstSwitch;
                // The checked state is set before the new listener is attached, so the new
                // listener is not called for the initial value.
                audioSwitch.setChecked(audioFeedback == null ? false : audioFeedback.booleanValue());
                audioSwitch.setOnCheckedChangeListener(new AudioFeedbackSwitchListener(advancedModel));
                advancedBinding.fourthIcon.setOnClickListener(new FanDirectionHelpClickListener(homeDetailFragment));
                SwitchMaterial directionSwitch = advancedBinding.secondSwitch;
                directionSwitch.setChecked(fanDirection == null ? false : fanDirection.booleanValue());
                directionSwitch.setOnCheckedChangeListener(new FanDirectionSwitchListener(advancedModel));
                advancedBinding.fifthIcon.setOnClickListener(new LightDimmableInfoClickListener(homeDetailFragment));
                SwitchMaterial dimmableSwitch = advancedBinding.thirdSwitch;
                dimmableSwitch.setChecked(fanDimmable == null ? false : fanDimmable.booleanValue());
                // Only an explicit FALSE disables the light seek bar and only TRUE enables it;
                // null leaves its enabled state as it was.
                if (Intrinsics.areEqual(fanDimmable, Boolean.FALSE)) {
                    FanLightDetailBinding disabledBinding = homeDetailFragment.toolbarBinding;
                    Intrinsics.checkNotNull(disabledBinding);
                    disabledBinding.lightSeekBar.setEnabled(false);
                } else if (Intrinsics.areEqual(fanDimmable, Boolean.TRUE)) {
                    FanLightDetailBinding enabledBinding = homeDetailFragment.toolbarBinding;
                    Intrinsics.checkNotNull(enabledBinding);
                    enabledBinding.lightSeekBar.setEnabled(true);
                }
                dimmableSwitch.setOnCheckedChangeListener(new LightSwitchListener(homeDetailFragment, advancedModel));
                advancedBinding.secondIcon.setOnClickListener(new FanNameInfoClickListener(homeDetailFragment));
                advancedBinding.thirdButton.setOnClickListener(new RenameFanClickListener(homeDetailFragment));
                advancedBinding.thirdIcon.setOnClickListener(new LightNameHelpClickListener(homeDetailFragment));
                advancedBinding.fourthButton.setOnClickListener(new RenameLightClickListener(homeDetailFragment));
                advancedBinding.fifthButton.setOnClickListener(new RoomModifyClickListener(homeDetailFragment));
                advancedBinding.secondButton.setOnClickListener(new RemoveDeviceClickListener(homeDetailFragment));
            } else {
                // Missing advanced data leaves all switches, help icons and the rename, room and
                // remove buttons without new listeners.
                Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed on displaying user advancedTogglingData", "<this>", "homeDeviceAdvanceTogglingBuilder", "function", "thread "), " | ", "homeDeviceAdvanceTogglingBuilder", " : ", "failed on displaying user advancedTogglingData"));
            }
            // The fragment is added as a listener on whichever device object the view model holds
            // at this moment; with no device, nothing is added.
            AylaDevice device = homeViewModel.getDevice().getValue();
            if (device != null) {
                device.addListener(homeDetailFragment);
            }
            // After the reset, a further update arrives as null and is ignored, so the screen is
            // built once per ready signal.
            homeViewModel.getDetailDeviceState().setValue(null);
        }
    }
}
