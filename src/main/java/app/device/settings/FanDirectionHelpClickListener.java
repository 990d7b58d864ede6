/*
 * Shows a short help message about fan direction when its view is clicked. On each click the
 * message is read from the fragment's string resources and passed, with the fragment's current
 * root view, to SnackbarHelper.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.wifi.setup.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FanDirectionHelpClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public FanDirectionHelpClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeDetailFragment homeDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeDetailFragment, "this$0");
        View fragmentView = homeDetailFragment.getView();
        String message = homeDetailFragment.getString(R.string.home_detail_advanced_info_fan_direction);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.home_detail_advanced_info_fan_direction)");
        SnackbarHelper.show(fragmentView, message);
    }
}
