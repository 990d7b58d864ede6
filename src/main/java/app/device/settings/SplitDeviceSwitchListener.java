/*
 * When the split switch is turned on, records the current device in preferences as the split
 * device, logs the value read back from preferences, and returns to the home screen. Turning the
 * switch off does nothing. The device is stored as its toString() text, so what is saved depends
 * on that type's string form.
 */
package app.device.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import timber.log.Timber;

import app.prefs.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class SplitDeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeViewModel viewModel;
    public final Fragment fragment;
    public final PreferenceStore sharedPreferences;

    public SplitDeviceSwitchListener(HomeViewModel viewModel, Fragment fragment, PreferenceStore sharedPreferences) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeViewModel viewModel = this.viewModel;
        Fragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the checked transition is handled; unchecking leaves the stored preference as it
        // was.
        if(isChecked) {

            Object device = viewModel.getDevice().getValue();
            String value;

            // A missing device, a null string or an exception from toString() all fall back to the
            // text Unknown, so a value is always written.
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

            PreferenceStore preferenceStore = this.sharedPreferences;
            // A null preference store throws an UninitializedPropertyAccessException naming
            // sharedPreferences, so the throw null after it is never reached.
            if (preferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            Intrinsics.checkNotNullParameter(value, "value");
            preferenceStore.getEditor().putString("HUNTER_SIMPLE_CONNECT_SPLIT_DEVICE", value);
            // SharedPreferences apply() updates the in-memory values at once and writes to disk in
            // the background.
            preferenceStore.getEditor().apply();

            PreferenceStore storedPreferences = this.sharedPreferences;
            if (storedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // getSplitDevice() is read back here only for the log line.
            String message = "added : isSplitDevice : " + storedPreferences.getSplitDevice();
            Timber.d("thread " + Thread.currentThread().getName() + " | " + "setUpSlitFanAndLightSwitch" + " : " + message);

            // If the fragment has no view the preference is still saved but no navigation happens;
            // a navigate failure is only logged.
            View view = fragment.getView();
            if (view != null) {
                try {
                    NavController controller = Navigation.findNavController(view);
                    controller.navigate(R.id.action_homeDetailFragment_to_homeFragment);
                } catch (Exception exception) {
                    String failure = "failed to go to destination | " + exception;
                    Timber.d("thread " + Thread.currentThread().getName() + " | " + "go" + " : " + failure);
                }
            }
        }
    }
}
