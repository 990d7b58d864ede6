/*
 * Sends the audio feedback choice from a switch to the view model: checked passes 1 and unchecked
 * passes 0 to beginHomeAudioFeedbackToggling.
 */
package app.device.settings;

import android.widget.CompoundButton;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFeedbackSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeViewModel viewModel;

    public AudioFeedbackSwitchListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeViewModel homeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        if (isChecked) {
            homeViewModel.beginHomeAudioFeedbackToggling(1);
        } else {
            homeViewModel.beginHomeAudioFeedbackToggling(0);
        }
    }
}
