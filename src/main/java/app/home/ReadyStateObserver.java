/*
 * Starts loading homes when the view model reports that it is ready for home data, and ignores
 * other states. Each delivery of READY_TO_GET_HOME_DATA launches one more load coroutine. That
 * includes the current value, which LiveData delivers again to a newly active observer.
 */
package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;

import app.homedevice.coroutines.BeginGetHomesCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

public final class ReadyStateObserver implements Observer<Object> {
    public final HomeViewModel viewModel;

    public ReadyStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        // A null state fails the equality check below and is ignored, like any other state.
        HomeViewModel.HomeDataState homeDataState = (HomeViewModel.HomeDataState) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        if (homeDataState == HomeViewModel.HomeDataState.READY_TO_GET_HOME_DATA) {
            // Runs in the view model's scope on the IO dispatcher.
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> BeginGetHomesCoroutineKt.beginGetHomesCoroutine(homeViewModel, continuation));
        }
    }
}
