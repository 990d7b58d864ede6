package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import k.a.f0;

import app.scope.t;

import app.homedevice.coroutines.BeginGetHomesCoroutine;

import b.x.c.Intrinsics;

import e.j.b.e_2;

/**
 * Starts loading homes once the view model reports it is ready.
 */
public final class ReadyStateObserver implements t {
    public final HomeViewModel viewModel;

    public ReadyStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void a(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        HomeViewModel.HomeDataState homeDataState = (HomeViewModel.HomeDataState) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(homeViewModel, "$this_apply");
        // Only READY_TO_GET_HOME_DATA triggers a load. Every other state is ignored, so repeated
        // emissions of that state start another load each time.
        if (homeDataState == HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA) {
            // Runs in the view model's scope on dispatcher f0.c.
            b.a.a.a.z0.m.k1.c.q1(e_2.w(homeViewModel), f0.c, null, new BeginGetHomesCoroutine(homeViewModel, null), 2, null);
        }
    }
}
