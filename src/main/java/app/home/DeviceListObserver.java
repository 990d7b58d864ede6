/*
 * Reacts to changes of the device list by logging whether it has devices and then handing the list
 * to the fragment's filterDevices. Both branches end in the same call and differ only in their log
 * text.
 */
package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.strings.StringHelper;

public final class DeviceListObserver implements Observer<Object> {
    public final HomeFragment fragment;

    public DeviceListObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        // The observed value is cast unchecked to a raw List, so a value of any other type throws
        // ClassCastException here.
        List list = (List) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        // A non-empty list is filtered for the selected home. An empty list (the last device left
        // the account) is filtered too, which shows the empty state.
        if (((list == null || list.isEmpty()) ? 1 : 0) == 0) {
            String text = Intrinsics.stringPlus("deviceList changed and has devices: ", list);
            String message = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "HomeFragment : homeObservers", " : ", text);
            Object[] objArr = new Object[0];
            Timber.d(message, objArr);
            homeFragment.filterDevices(list);
            return;
        }
        String text2 = Intrinsics.stringPlus("deviceList changed and has no devices: ", list);
        String message2 = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "HomeFragment : homeObservers", " : ", text2);
        Object[] objArr2 = new Object[0];
        Timber.d(message2, objArr2);
        // A null value also reaches this call, so filterDevices receives null as well as empty
        // lists.
        homeFragment.filterDevices(list);
    }
}
