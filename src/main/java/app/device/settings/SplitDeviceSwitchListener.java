package app.device.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.prefs.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * When the split switch is turned on, saves the device as the split device and returns to the home
 * screen; turning it off does nothing.
 */
public final class SplitDeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeViewModel viewModel;
    public final HomeDetailFragment fragment;


    public SplitDeviceSwitchListener(HomeViewModel viewModel, HomeDetailFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeViewModel viewModel = this.viewModel;
        HomeDetailFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if(isChecked) {

            Object device = viewModel.device.getValue();
            String value;

            // A missing device, a null toString result or an exception while reading it all store
            // "Unknown".
            if (device != null) {
                try {
                    value = device.toString();
                    if (value == null) {
                        value = "Unknown";
                    }
                } catch (Exception exception) {
                    value = "Unknown";
                }
            } else {
                value = "Unknown";
            }

            PreferenceStore preferenceStore = fragment.sharedPreferences;
            if (preferenceStore == null) {
                // The preference store is a late-initialized property; reading it before it is set
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            Intrinsics.checkNotNullParameter(value, "value");
            preferenceStore.editor.putString("HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE", value);
            // apply() writes asynchronously; the value read back below comes from the in-memory
            // preferences.
            preferenceStore.editor.apply();

            PreferenceStore storedPreferences = fragment.sharedPreferences;
            if (storedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            String message = "added : isSplitDevice : " + storedPreferences.getSplitDevice();
            p.a.a.d.a("thread " + Thread.currentThread().getName() + " | " + "setUpSlitFanAndLightSwitch" + " : " + message, new Object[0]);

            View view = fragment.getView();
            // With no fragment view there is nothing to navigate from, so navigation is skipped.
            if (view != null) {
                try {
                    NavController controller = e.j.b.e_2.p(view);
                    controller.navigate(R.id.action_homeDetailFragment_to_homeFragment);
                } catch (Exception exception) {
                    String failure = "failed to go to destination | " + exception;
                    p.a.a.d.a("thread " + Thread.currentThread().getName() + " | " + "go" + " : " + failure, new Object[0]);
                }
            }
        }
    }
}
