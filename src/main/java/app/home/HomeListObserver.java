package app.home;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import java.util.List;

import k.a.f0;

import app.scope.t;

import app.homedevice.coroutines.AddDeviceListenersCoroutine;

import b.x.c.Intrinsics;

import e.j.b.e_2;

import app.strings.StringHelper;

/**
 * Reacts to a new list of homes by rebuilding the homes menu and then registering device
 * listeners.
 */
public final class HomeListObserver implements t {
    public final HomeFragment fragment;
    public final HomeViewModel viewModel;

    public HomeListObserver(HomeFragment homeFragment, HomeViewModel homeViewModel) {
        this.fragment = homeFragment;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void a(Object obj) {
        HomeFragment homeFragment = this.fragment;
        HomeViewModel homeViewModel = this.viewModel;
        List list = (List) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(homeFragment, "this$0");
        Intrinsics.e(homeViewModel, "$this_apply");
        String homesText = Intrinsics.j("homes : ", list);
        Intrinsics.e(homesText, "<this>");
        Intrinsics.e("isHomeList.observe(viewLifecycleOwner)", "function");
        String message = StringHelper.appendAndBuild(StringHelper.builderOf("thread "), " | ", "isHomeList.observe(viewLifecycleOwner)", " : ", homesText);
        p.a.a.d.a(message, new Object[0]);
        // The menu coroutine runs in a scope built from k.a.u1.m_2.c_3. Argument 3 is the default
        // mask, so the context and start arguments are left at their defaults.
        b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(k.a.u1.m_2.c_3), null, null, new HomesMenuCoroutine(list, homeFragment, null), 3, null);
        // Device listeners run in the view model's own scope on f0.b, with mask 2 (start left at
        // its default). This ties their lifetime to the view model, not the fragment.
        b.a.a.a.z0.m.k1.c.q1(e_2.w(homeViewModel), f0.b, null, new AddDeviceListenersCoroutine(homeViewModel, null), 2, null);
    }
}
