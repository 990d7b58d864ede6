package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import b.a.a.a.z0.m.k1.c;

import p.a.a.d;

/**
 * Error callback for removing a home; it logs the failure and lets a coroutine update the view
 * model.
 */
public final class RemoveHomeErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public RemoveHomeErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "removeHome", "function", "thread "), " | ", "removeHome", " : ", "error"), new Object[0]);
        // Only the fact of failure reaches the coroutine; the AylaError details appear only in the
        // log line.
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new RemoveHomeFailureCoroutine(homeViewModel, null), 3, null);
    }
}
