/*
 * Routes the home screen's speed dial menu to four destinations: the provisioning intro, add home,
 * edit home and settings. Each branch finds the nav controller from the fragment's current view,
 * navigates, and logs any failure at debug level. Ids that match none of the four do nothing.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;
import com.leinardi.android.speeddial.SpeedDialView;

import app.strings.StringHelper;

import androidx.navigation.Navigation;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import timber.log.Timber;

public final class SpeedDialActionListener implements SpeedDialView.OnActionSelectedListener {
    public final HomeFragment fragment;

    public SpeedDialActionListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
        // Held as a plain Fragment because only getView is needed here.
        Fragment homeFragment = this.fragment;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        int i = speedDialActionItem.getId();
        if (i == R.id.action_add_device) {
            // getView is null before the view is created and after it is destroyed. The tap is
            // then dropped with no navigation and no log.
            View view = homeFragment.getView();
            if (view != null) {
                try {
                    NavController navController = Navigation.findNavController(view);
                    // This is the same action IntroProvisioningClickListener uses, so the
                    // add-device entry and the intro button lead to one screen.
                    navController.navigate(R.id.action_homeFragment_to_introProvisioningFragment);
                } catch (Exception e) {
                    String exceptionAndCheck = StringHelper.formatErrorChecked("failed to go to destination | ", e, "<this>", "go", "function");
                    String message = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", exceptionAndCheck);
                    Object[] objArr = new Object[0];
                    Timber.d(message, objArr);
                }
            }
        } else if (i == R.id.action_add_home) {
            View view2 = homeFragment.getView();
            if (view2 != null) {
                try {
                    NavController navController = Navigation.findNavController(view2);
                    // The add-home branch follows the same null-view and failure rules as the
                    // add-device branch above.
                    navController.navigate(R.id.action_homeFragment_to_homeAddFragment);
                } catch (Exception e2) {
                    String exceptionAndCheck2 = StringHelper.formatErrorChecked("failed to go to destination | ", e2, "<this>", "go", "function");
                    String message2 = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", exceptionAndCheck2);
                    Object[] objArr2 = new Object[0];
                    Timber.d(message2, objArr2);
                }
            }
        } else if (i == R.id.action_edit_home) {
            View view3 = homeFragment.getView();
            if (view3 != null) {
                try {
                    NavController navController = Navigation.findNavController(view3);
                    // The edit-home branch passes no arguments, so the destination screen has to
                    // find the home to edit by its own means.
                    navController.navigate(R.id.action_homeFragment_to_homeModifyFragment);
                } catch (Exception e3) {
                    String exceptionAndCheck3 = StringHelper.formatErrorChecked("failed to go to destination | ", e3, "<this>", "go", "function");
                    String message3 = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", exceptionAndCheck3);
                    Object[] objArr3 = new Object[0];
                    Timber.d(message3, objArr3);
                }
            }
        } else if (i == R.id.action_settings) {
            View view4 = homeFragment.getView();
            if (view4 != null) {
                try {
                    NavController navController = Navigation.findNavController(view4);
                    // The settings branch follows the same lookup, navigate and log pattern as the
                    // other three.
                    navController.navigate(R.id.action_homeFragment_to_settingsFragment);
                } catch (Exception e4) {
                    String exceptionAndCheck4 = StringHelper.formatErrorChecked("failed to go to destination | ", e4, "<this>", "go", "function");
                    String message4 = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", exceptionAndCheck4);
                    Object[] objArr4 = new Object[0];
                    Timber.d(message4, objArr4);
                }
            }
        }
        // Returns false whatever the id, matched or not, which the speed dial library takes as a
        // request to close the menu.
        return false;
    }
}
