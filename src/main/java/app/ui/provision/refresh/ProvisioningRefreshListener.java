package app.ui.provision.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel;

/**
 * Holds the shared provisioning view model so that a swipe refresh can act on it.
 */
public final class ProvisioningRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final ProvisioningSharedViewModel viewModel;

	public ProvisioningRefreshListener(ProvisioningSharedViewModel viewModel) {
		this.viewModel = viewModel;
	}

	/** A swipe starts a new scan, as the list fragment's rescan button does. */
	@Override
	public void onRefresh() {
		viewModel.setSwipeRefreshEnabledValue(true);
	}

}
