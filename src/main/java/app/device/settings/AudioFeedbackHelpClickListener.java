/*
 * Shows a short help message about audio feedback when its view is clicked. The click reads the
 * message from the fragment's string resources and passes it, with the fragment's current root
 * view, to SnackbarHelper.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.wifi.setup.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AudioFeedbackHelpClickListener implements View.OnClickListener {
    /**
     * The fragment supplies both the anchor view and the localized message, and it is read again
     * on each click rather than cached.
     */
    public final HomeDetailFragment fragment;

    public AudioFeedbackHelpClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeDetailFragment homeDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeDetailFragment, "this$0");
        View fragmentView = homeDetailFragment.getView();
        String message = homeDetailFragment.getString(R.string.home_detail_advanced_info_audio_feedback);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.home_detail_advanced_info_audio_feedback)");
        SnackbarHelper.show(fragmentView, message);
    }
}
