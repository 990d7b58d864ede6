package app.ui.provision.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel;

/**
 * Holds the shared provisioning view model so that a swipe refresh can act on it.
 */
public final class ProvisioningRefreshListener implements SwipeRefreshLayout.h_2 {

	public final ProvisioningSharedViewModel viewModel;

	public ProvisioningRefreshListener(ProvisioningSharedViewModel viewModel) {
		this.viewModel = viewModel;
	}

}
