package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.homedevice.coroutines.BeginHomeToggleFanCoroutine;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the fan power icon. Every click launches a new BeginHomeToggleFanCoroutine for
 * the held view model. The clicked view itself is not used.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final HomeViewModel viewModel;

    public ViewModelClickListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeViewModel homeViewModel = this.viewModel;
        int flag = HomeDetailFragment.DEFAULT_FLAG;
        Intrinsics.e(homeViewModel, "$this_apply");
        b.a.a.a.z0.m.k1.c.q1(e.j.b.e_2.w(homeViewModel), null, null, new BeginHomeToggleFanCoroutine(homeViewModel, null), 3, null);
    }
}
