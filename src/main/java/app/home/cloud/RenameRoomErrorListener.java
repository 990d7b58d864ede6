package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import b.a.a.a.z0.m.k1.c;

import p.a.a.d;

/**
 * Error callback for renaming a room; it logs the failure and reports it to the view model through
 * a coroutine.
 */
public final class RenameRoomErrorListener implements ErrorListener {
    public final HomeViewModel viewModel;

    public RenameRoomErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "renameRoom", "function", "thread "), " | ", "renameRoom", " : ", "error"), new Object[0]);
        // The AylaError is not forwarded; the coroutine gets only the view model to mark the
        // rename as failed.
        c.q1(c.e(k.a.u1.m_2.c_3), null, null, new RenameRoomFailedCoroutine(homeViewModel, null), 3, null);
    }
}
