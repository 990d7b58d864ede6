/*
 * Starts device provisioning by navigating from home to the provisioning intro screen. It uses the
 * nav controller of the view captured at construction, and lookup or navigation failures are
 * caught and logged at debug level instead of propagating.
 */
package app.home;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import app.strings.StringHelper;

import androidx.navigation.Navigation;
import timber.log.Timber;

public final class IntroProvisioningClickListener implements View.OnClickListener {
    /**
     * The captured view is used for the nav lookup; the view passed to onClick is ignored.
     */
    public final View view;

    public IntroProvisioningClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        try {
            NavController navController = Navigation.findNavController(view2);
            navController.navigate(R.id.action_homeFragment_to_introProvisioningFragment);
        } catch (Exception e) {
            String str = "failed to go to destination | ";
            String exceptionAndCheck = StringHelper.formatErrorChecked(str, e, "<this>", "go", "function");
            String str2 = "thread ";
            String message = StringHelper.concatFive(StringHelper.appendThreadName(str2), " | ", "go", " : ", exceptionAndCheck);
            Object[] objArr = new Object[0];
            Timber.d(message, objArr);
        }
    }
}
