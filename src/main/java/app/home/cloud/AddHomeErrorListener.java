package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import b.a.a.a.z0.m.k1.c;

import p.a.a.d;

/**
 * Error callback for adding a home; it logs the failure and reports it to the view model through a
 * coroutine.
 */
public final class AddHomeErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public AddHomeErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "addNewHome", "function", "thread "), " | ", "addNewHome", " : ", "error"), new Object[0]);
        // The AylaError itself is not passed on; the coroutine only learns that the add failed.
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new AddNewHomeFailureCoroutine(homeViewModel, null), 3, null);
    }
}
