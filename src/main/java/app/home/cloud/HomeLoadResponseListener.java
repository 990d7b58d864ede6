package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import b.a.a.a.z0.m.k1.c;

import b.x.c.l_2;

/**
 * Success callback for loading user homes; the datum is handed to a coroutine for processing.
 */
public final class HomeLoadResponseListener implements f.a.b.l_2.b_2 {
    public final HomeRepository owner;
    public final HomeViewModel viewModel;

    public HomeLoadResponseListener(HomeRepository homeRepository, HomeViewModel homeViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
    }

    @Override // f.a.b.l_2.b_2
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        // The response is assumed to be an AylaDatum; any other type throws ClassCastException
        // here.
        AylaDatum aylaDatum = (AylaDatum) obj;
        l_2.e(homeRepository, "this$0");
        l_2.e(homeViewModel, "$viewModel");
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new HandleUserHomeDatumCoroutine(homeRepository, aylaDatum, homeViewModel, null), 3, null);
    }
}
