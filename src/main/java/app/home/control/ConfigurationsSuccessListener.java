/*
 * Turns the array of device properties fetched for the home detail screen into the view model's
 * three display holders, then signals that the detail screen can be set up. It logs the fetch and
 * reports SUCCESS to the repository's Firebase event logger. It then replaces the info, toggling
 * and advanced holders with new empty objects and walks the array, filling one field for each
 * recognised property name. After the loop it copies the connection status and name from the view
 * model's current device and derives an on or off state string from the parsed fan and light power
 * flags. Only the last step moves the detail state to READY_TO_SET_UP_DETAIL_DEVICE.
 */
package app.home.control;

import app.device.settings.DeviceAdvancedTogglingData;
import app.device.settings.DeviceInfoData;
import app.device.settings.DeviceTogglingData;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDevice;
import com.mitenia.aylasdk.AylaProperty;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

public final class ConfigurationsSuccessListener implements com.android.volley.Response.Listener {
    /**
     * Supplies the Firebase event logger and the Android context that resolves the on and off
     * strings.
     */
    public final HomeDetailRepository controller;
    /**
     * Source and target of all state handled here: the device, the three display holders and the
     * detail setup state.
     */
    public final HomeViewModel viewModel;

    public ConfigurationsSuccessListener(HomeDetailRepository homeDetailRepository, HomeViewModel homeViewModel) {
        this.controller = homeDetailRepository;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeDetailRepository homeDetailRepository = this.controller;
        HomeViewModel homeViewModel = this.viewModel;
        // The response must be an AylaProperty array; any other type throws ClassCastException
        // before anything is logged or changed.
        AylaProperty[] aylaPropertyArr = (AylaProperty[]) obj;
        String text = Intrinsics.stringPlus("successfully grabbed properties : ", aylaPropertyArr);
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("getDeviceConfigurations()", "function");
        String message = "thread " + Thread.currentThread().getName() + " | " + "getDeviceConfigurations()" + " : " + text;
        Object[] args = new Object[0];
        Timber.d(message, args);
        // SUCCESS is reported as soon as the fetch returns, before any property is read.
        homeDetailRepository.firebaseEventLogger.logDeviceIntentToControl("SUCCESS");
        // A null array throws here after SUCCESS has already been logged; an empty array passes
        // and leaves all three holders empty.
        Intrinsics.checkNotNullExpressionValue(aylaPropertyArr, "it");
        // Start from fresh holders, then fill them from the fetched properties
        homeViewModel.getDeviceState().setValue(new DeviceInfoData());
        homeViewModel.getDeviceStatus().setValue(new DeviceTogglingData());
        // Because the holders are replaced on every call, a property missing from this response
        // leaves its field at the holder's default instead of the value from an earlier fetch.
        homeViewModel.getDeviceSetting().setValue(new DeviceAdvancedTogglingData());
        // Each match reads its holder back from the view model, so the loop depends on the three
        // setValue calls above having stored the new objects first.
        for (AylaProperty aylaProperty : aylaPropertyArr) {
            String name = aylaProperty.getName();
            // A property without a name is skipped entirely.
            if (name != null) {
                // Both defaults are declared inside the loop, so they reset for every property:
                // text fields fall back to Unknown, and boolean fields start at true until the
                // value is checked.
                String textValue = "Unknown";
                boolean boolValue = true;
                // Names are matched exactly and with case. A repeated name overwrites the field
                // written by its earlier occurrence, and any unlisted name falls to the default
                // branch.
                switch (name) {
                    case "VERSION_HOMEKIT": {
                        DeviceInfoData infoData = homeViewModel.getDeviceState().getValue();
                        // If the holder reads back as null, this property is skipped instead of
                        // throwing.
                        if (infoData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        // A null value keeps Unknown. Otherwise the value's toString result is
                        // used, and an exception from toString also leaves Unknown.
                        if (value != null) {
                            try {
                                String valueText = value.toString();
                                if (valueText != null) {
                                    textValue = valueText;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // For example, a null firmware value is stored as Unknown.
                        infoData.firmware = textValue;
                        break;
                    }
                    case "FAN_SPEED_TYPE": {
                        DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
                        if (togglingData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        // Numeric fields default to 0. The value is turned into text and parsed,
                        // so 3 or "3" give 3, while null (which becomes the text null), "2.5" or
                        // an empty string throw and leave 0.
                        int number = 0;
                        try {
                            number = Integer.parseInt(String.valueOf(value));
                        } catch (Exception ignored) {
                        }
                        // A stored 0 can mean a real 0 or a value that was missing or not an
                        // integer.
                        togglingData.fanSpeedType = number;
                        break;
                    }
                    case "GET_FAN_SPEED_CTL": {
                        DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
                        if (togglingData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        int number = 0;
                        try {
                            number = Integer.parseInt(String.valueOf(value));
                        } catch (Exception ignored) {
                        }
                        togglingData.fanSpeed = number;
                        break;
                    }
                    case "GET_LIGHT0_ILLUMINATION_CTL": {
                        DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
                        if (togglingData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        int number = 0;
                        try {
                            number = Integer.parseInt(String.valueOf(value));
                        } catch (Exception ignored) {
                        }
                        // Same integer rule: a light value of 75 is stored as 75, and a missing
                        // one as 0.
                        togglingData.lightIllumination = number;
                        break;
                    }
                    case "GET_FAN_ON_CTL": {
                        DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
                        if (togglingData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        // The raw value is logged under the label toSafeBool before it is
                        // interpreted, so unexpected values show up in debug output.
                        String checked = String.valueOf(value);
                        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "toSafeBool" + " : " + checked;
                        Object[] logArgs = new Object[0];
                        Timber.d(logMessage, logArgs);
                        try {
                            String valueText = String.valueOf(value);
                            // Only the exact text 1 keeps the flag true; 0, true, 1.0, null and
                            // any other text set it false. An integer 1 also counts, because it
                            // turns into the text 1.
                            if (!Intrinsics.areEqual(valueText, "1")) {
                                Intrinsics.areEqual(valueText, "0");
                                boolValue = false;
                            }
                        } catch (Exception e) {
                            boolValue = false;
                        }
                        // fanPowerState is the first input to the summary state derived after the
                        // loop.
                        togglingData.fanPowerState = boolValue;
                        break;
                    }
                    case "GET_FAN_DOWNDRAFT_CTL": {
                        DeviceAdvancedTogglingData advancedData = homeViewModel.getDeviceSetting().getValue();
                        if (advancedData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        String checked = String.valueOf(value);
                        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "toSafeBool" + " : " + checked;
                        Object[] logArgs = new Object[0];
                        Timber.d(logMessage, logArgs);
                        try {
                            String valueText = String.valueOf(value);
                            if (!Intrinsics.areEqual(valueText, "1")) {
                                Intrinsics.areEqual(valueText, "0");
                                boolValue = false;
                            }
                        } catch (Exception e) {
                            boolValue = false;
                        }
                        // fanDirection uses the same rule, where only 1 gives true.
                        advancedData.fanDirection = boolValue;
                        break;
                    }
                    case "GET_LIGHT0_ON_CTL": {
                        DeviceTogglingData togglingData = homeViewModel.getDeviceStatus().getValue();
                        if (togglingData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        String checked = String.valueOf(value);
                        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "toSafeBool" + " : " + checked;
                        Object[] logArgs = new Object[0];
                        Timber.d(logMessage, logArgs);
                        try {
                            String valueText = String.valueOf(value);
                            if (!Intrinsics.areEqual(valueText, "1")) {
                                Intrinsics.areEqual(valueText, "0");
                                boolValue = false;
                            }
                        } catch (Exception e) {
                            boolValue = false;
                        }
                        // lightPowerState is the second input to the summary state after the loop.
                        togglingData.lightPowerState = boolValue;
                        break;
                    }
                    case "SERIAL_NUMBER": {
                        DeviceInfoData infoData = homeViewModel.getDeviceState().getValue();
                        if (infoData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        if (value != null) {
                            try {
                                String valueText = value.toString();
                                if (valueText != null) {
                                    textValue = valueText;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // Same text rule as the firmware field: a null value keeps Unknown.
                        infoData.serialNumber = textValue;
                        break;
                    }
                    case "GET_AUDIBLE_FB_CTL": {
                        DeviceAdvancedTogglingData advancedData = homeViewModel.getDeviceSetting().getValue();
                        if (advancedData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        String checked = String.valueOf(value);
                        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "toSafeBool" + " : " + checked;
                        Object[] logArgs = new Object[0];
                        Timber.d(logMessage, logArgs);
                        try {
                            String valueText = String.valueOf(value);
                            if (!Intrinsics.areEqual(valueText, "1")) {
                                Intrinsics.areEqual(valueText, "0");
                                boolValue = false;
                            }
                        } catch (Exception e) {
                            boolValue = false;
                        }
                        // audioFeedback follows the same rule, where only 1 gives true.
                        advancedData.audioFeedback = boolValue;
                        break;
                    }
                    case "GET_LIGHT_DIMMABLE_CTL": {
                        DeviceAdvancedTogglingData advancedData = homeViewModel.getDeviceSetting().getValue();
                        if (advancedData == null) {
                            break;
                        }
                        Object value = aylaProperty.getValue();
                        String checked = String.valueOf(value);
                        String logMessage = "thread " + Thread.currentThread().getName() + " | " + "toSafeBool" + " : " + checked;
                        Object[] logArgs = new Object[0];
                        Timber.d(logMessage, logArgs);
                        try {
                            String valueText = String.valueOf(value);
                            if (!Intrinsics.areEqual(valueText, "1")) {
                                Intrinsics.areEqual(valueText, "0");
                                boolValue = false;
                            }
                        } catch (Exception e) {
                            boolValue = false;
                        }
                        // fanDimmable follows the same rule, where only 1 gives true.
                        advancedData.fanDimmable = boolValue;
                        break;
                    }
                    // Any other property name is ignored without logging.
                    default:
                        break;
                }
            }
        }
        // Connection, name and state are filled only when the view model holds both a device and
        // an info holder; otherwise they stay at the holder's defaults.
        AylaDevice device = homeViewModel.getDevice().getValue();
        if (device != null) {
            DeviceInfoData infoData = homeViewModel.getDeviceState().getValue();
            if (infoData != null) {
                AylaDevice.ConnectionStatus connectionStatus = device.getConnectionStatus();
                // A null connection status stores null, not Unknown.
                infoData.connection = connectionStatus == null ? null : connectionStatus.getStringValue();
                infoData.name = device.getDeviceName();
                DeviceTogglingData fanData = homeViewModel.getDeviceStatus().getValue();
                String stateText;
                // The state is on when either the fan flag or the light flag equals TRUE, and off
                // otherwise; a null holder counts as not on. For example, fan 0 with light 1 gives
                // on, and both 0 give off.
                if (Intrinsics.areEqual(fanData == null ? null : fanData.fanPowerState, Boolean.TRUE)) {
                    stateText = homeDetailRepository.context.getString(R.string.on_);
                } else {
                    DeviceTogglingData lightData = homeViewModel.getDeviceStatus().getValue();
                    if (Intrinsics.areEqual(lightData == null ? null : lightData.lightPowerState, Boolean.TRUE)) {
                        stateText = homeDetailRepository.context.getString(R.string.on_);
                    } else {
                        stateText = homeDetailRepository.context.getString(R.string.off_);
                    }
                }
                infoData.state = stateText;
            }
        }
        // The summary log uses each holder's own toString output, labelled isControl, isAdvanced
        // and isInfo.
        StringBuilder builder = new StringBuilder("isControl.value : ");
        builder.append(homeViewModel.getDeviceStatus().getValue());
        builder.append(", isAdvanced.value : ");
        builder.append(homeViewModel.getDeviceSetting().getValue());
        builder.append(", isInfo.value : ");
        builder.append(homeViewModel.getDeviceState().getValue());
        text = builder.toString();
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter("setFormatValues", "function");
        String formatMessage = "thread " + Thread.currentThread().getName() + " | " + "setFormatValues" + " : " + text;
        Object[] formatArgs = new Object[0];
        Timber.d(formatMessage, formatArgs);
        // This change comes last so that observers reacting to it read holders that are already
        // filled. Moving it earlier would let them see the empty objects set before the loop.
        homeViewModel.getDetailDeviceState().setValue(HomeViewModel.DetailDeviceSetupState.READY_TO_SET_UP_DETAIL_DEVICE);
    }
}
