/*
 * Click handler that navigates from the intro provisioning screen to the home screen.
 */
package app.provision.intro;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.navigation.Navigation;

import timber.log.Timber;

public final class NavigateHomeClickListener implements View.OnClickListener {

	public final View view;

	public NavigateHomeClickListener(View view) {this.view = view;}

	@Override
	public final void onClick(View v) {
		// This throws if the stored view has no NavController, or if the action is invalid from
		// the current destination, as after a repeated tap. The error is logged at debug level and
		// the click is dropped.
		try {
			Navigation.findNavController(view).navigate(R.id.action_introProvisioningFragment_to_homeFragment);
		} catch (final Exception e) {
			Timber.d("thread " + Thread.currentThread().getName() + " | " +
					"go" + " : " + "failed to go to destination | " + e, new Object[0]);
		}
	}

}
