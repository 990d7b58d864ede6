package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;

import app.homedevice.coroutines.AddDeviceListenersCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

import app.strings.StringHelper;

/**
 * Reacts to a new list of homes by rebuilding the homes menu and then registering device
 * listeners.
 */
public final class HomeListObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final HomeViewModel viewModel;

    public HomeListObserver(HomeFragment homeFragment, HomeViewModel homeViewModel) {
        this.fragment = homeFragment;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        HomeViewModel homeViewModel = this.viewModel;
        List list = (List) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        String homesText = Intrinsics.stringPlus("homes : ", list);
        String message = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "isHomeList.observe(viewLifecycleOwner)", " : ", homesText);
        Timber.d(message);
        // The menu is rebuilt at once, on the main thread this observer runs on.
        new HomesMenuCoroutine(list, homeFragment).invoke();
        // Device listeners run in the view model's own scope on the Default dispatcher. This ties
        // their lifetime to the view model, not the fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AddDeviceListenersCoroutineKt.addDeviceListenersCoroutine(homeViewModel, continuation));
    }
}
