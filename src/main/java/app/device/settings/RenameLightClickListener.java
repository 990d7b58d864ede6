/*
 * Handles a click on the home-detail screen by navigating from that fragment to the rename-light
 * screen. If navigation fails, the exception is turned into a debug log line instead of being
 * thrown.
 */
package app.device.settings;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class RenameLightClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public RenameLightClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeDetailFragment homeDetailFragment = this.fragment;
        // The fragment is set in the constructor and is final, so this check only fails if null
        // was passed in.
        Intrinsics.checkNotNullParameter(homeDetailFragment, "this$0");
        View fragmentView = homeDetailFragment.getView();
        // getView() is null before the fragment's view is created or after it is destroyed, and
        // then the click does nothing.
        if (fragmentView != null) {
            try {
                Intrinsics.checkNotNullParameter(fragmentView, "$this$findNavController");
                // Walks up from the fragment's view to its NavController and throws
                // IllegalStateException if there is none; the catch below handles that.
                NavController navController = Navigation.findNavController(fragmentView);
                Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
                // Throws IllegalArgumentException when the current destination has no such action,
                // for example after a quick second tap has already left the detail screen; that is
                // caught too.
                navController.navigate(R.id.action_homeDetailFragment_to_renameLightFragment);
            } catch (Exception e) {
                String message = StringHelper.formatErrorChecked("failed to go to destination | ", e, "<this>", "go", "function");
                // Both text pieces are built by StringHelper, and the line is logged at debug
                // level only.
                Timber.d(StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", message));
            }
        }
    }
}
