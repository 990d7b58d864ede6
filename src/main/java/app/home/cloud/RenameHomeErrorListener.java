package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import b.a.a.a.z0.m.k1.c;

import p.a.a.d;

/**
 * Error callback for renaming a home; it logs and reports the failure to the view model through a
 * coroutine.
 */
public final class RenameHomeErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public RenameHomeErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "renameHome", "function", "thread "), " | ", "renameHome", " : ", "error"), new Object[0]);
        // The AylaError is dropped here, so any error detail shown later cannot come from this
        // callback.
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new RenameHomeFailureCoroutine(homeViewModel, null), 3, null);
    }
}
