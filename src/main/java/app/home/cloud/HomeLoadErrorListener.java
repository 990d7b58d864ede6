package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import b.a.a.a.z0.m.k1.c;

import b.x.c.l_2;

/**
 * Error callback for loading user homes; all handling is moved into a coroutine rather than done
 * on the callback thread.
 */
public final class HomeLoadErrorListener implements ErrorListener {
    public final HomeRepository owner;
    public final HomeViewModel viewModel;

    public HomeLoadErrorListener(HomeRepository homeRepository, HomeViewModel homeViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        l_2.e(homeRepository, "this$0");
        l_2.e(homeViewModel, "$viewModel");
        // The error is passed on unchanged to HandleUserHomesErrorCoroutine, including its null
        // case.
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new HandleUserHomesErrorCoroutine(homeRepository, aylaError, homeViewModel, null), 3, null);
    }
}
