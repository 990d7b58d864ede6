/*
 * Click handler on the settings screen that opens the privacy and terms web page in any app that
 * handles a view intent for it.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.settings.SettingsFragment;

import timber.log.Timber;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

	public final SettingsFragment fragment;

	public PrivacyPolicyClickListener(SettingsFragment fragment) {this.fragment = fragment;}

	@Override
	public final void onClick(View v) {
		SettingsFragment this$0 = fragment;
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-and-terms"));
		// requireContext() needs the fragment to be attached, and it is called before the try
		// block.
		Context context = this$0.requireContext();
		try {
			// This throws ActivityNotFoundException when no installed app can open the link; that
			// is logged and ignored.
			context.startActivity(myIntent, null);
		} catch (final Exception e) {
			Timber.d("thread " + Thread.currentThread().getName() + " | " +
					"link" + " : " + "failed to display privacy policy", new Object[0]);
		}
	}

}
