/*
 * Click handler that navigates from the settings screen to the home screen.
 */
package app.ui.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.navigation.Navigation;

import timber.log.Timber;

public final class SettingsNavigateHomeClickListener implements View.OnClickListener {

	public final View view;

	public SettingsNavigateHomeClickListener(View view) {this.view = view;}

	@Override
	public final void onClick(View v) {
		View $view = view;
		// Lookup uses the stored view, not the clicked one. A missing NavController or an action
		// invalid from the current destination is logged and the click is ignored.
		try {
			Navigation.findNavController($view).navigate(R.id.action_settingsFragment_to_homeFragment);
		} catch (final Exception e) {
			Timber.d("thread " + Thread.currentThread().getName() + " | " +
					"go" + " : " + "failed to go to destination | " + e, new Object[0]);
		}
	}

}
