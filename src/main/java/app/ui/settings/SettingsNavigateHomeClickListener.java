package app.ui.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.R;

import e.j.b.e_2;

import p.a.a.d;

/**
 * Navigates from settings to home, resolving navigation through the given view.
 */
public final class SettingsNavigateHomeClickListener implements View.OnClickListener {

	public final View view;

	public SettingsNavigateHomeClickListener(View view) {this.view = view;}

	@Override
	public final void onClick(View v) {
		View $view = view;
		// Navigation errors are only logged, so a repeated or stale click leaves the user on
		// settings.
		try {
			e_2.p($view).e(R.id.action_settingsFragment_to_homeFragment);
		} catch (final Exception e) {
			d.a("thread " + Thread.currentThread().getName() + " | " +
					"go" + " : " + "failed to go to destination | " + e, new Object[0]);
		}
	}

}
