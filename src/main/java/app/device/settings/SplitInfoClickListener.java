/*
 * Shows a snackbar explaining the split-device advanced option when its info control is clicked,
 * with text from the fragment's string resources.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.wifi.setup.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SplitInfoClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public SplitInfoClickListener(HomeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The message is anchored to the fragment's root view, which is null once that view is
        // destroyed; it is passed to SnackbarHelper as is.
        View view2 = fragment.getView();
        String string = fragment.getString(R.string.home_detail_advanced_info_split);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.home_detail_advanced_info_split)");
        SnackbarHelper.show(view2, string);
    }
}
