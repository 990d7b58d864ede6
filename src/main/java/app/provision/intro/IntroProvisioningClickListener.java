/*
 * Click handler that hands control to the intro provisioning fragment's goToProvisionChoice().
 */
package app.provision.intro;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.IntroProvisioningFragment;

public final class IntroProvisioningClickListener implements View.OnClickListener {

	public final IntroProvisioningFragment fragment;

	public IntroProvisioningClickListener(IntroProvisioningFragment fragment) {this.fragment = fragment;}

	@Override
	public final void onClick(View v) {
		// The clicked view is ignored; only the stored fragment decides what happens next.
		fragment.goToProvisionChoice();
	}

}
