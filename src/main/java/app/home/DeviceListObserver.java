package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import java.util.List;

import app.scope.t;

import b.x.c.Intrinsics;

import app.strings.StringHelper;

/**
 * Reacts to device list updates from the home view model.
 */
public final class DeviceListObserver implements t {
    public final HomeFragment fragment;

    public DeviceListObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        HomeFragment homeFragment = this.fragment;
        List list = (List) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(homeFragment, "this$0");
        // Only a non-null, non-empty list is passed to filterDevices. For null or empty lists the
        // change is just logged, so the currently shown devices stay as they are.
        if (((list == null || list.isEmpty()) ? 1 : 0) == 0) {
            String text = Intrinsics.j("deviceList changed and has devices: ", list);
            Intrinsics.e(text, "<this>");
            Intrinsics.e("HomeFragment : homeObservers", "function");
            String message = StringHelper.appendAndBuild(StringHelper.builderOf("thread "), " | ", "HomeFragment : homeObservers", " : ", text);
            Object[] objArr = new Object[0];
            p.a.a.d.a(message, objArr);
            homeFragment.filterDevices(list);
            return;
        }
        String text2 = Intrinsics.j("deviceList changed and has no devices: ", list);
        Intrinsics.e(text2, "<this>");
        Intrinsics.e("HomeFragment : homeObservers", "function");
        String message2 = StringHelper.appendAndBuild(StringHelper.builderOf("thread "), " | ", "HomeFragment : homeObservers", " : ", text2);
        Object[] objArr2 = new Object[0];
        p.a.a.d.a(message2, objArr2);
    }
}
