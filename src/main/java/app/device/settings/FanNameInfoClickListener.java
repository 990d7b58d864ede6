/*
 * Shows a snackbar explaining the fan-name advanced option when its info control is clicked; the
 * message comes from the fragment's string resources and is anchored to the fragment's root view.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.wifi.setup.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FanNameInfoClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public FanNameInfoClickListener(HomeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // getView() returns null once the fragment's view is destroyed, and that null is handed to
        // SnackbarHelper as is.
        View view2 = fragment.getView();
        String string = fragment.getString(R.string.home_detail_advanced_info_fan_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.home_detail_advanced_info_fan_name)");
        SnackbarHelper.show(view2, string);
    }
}
