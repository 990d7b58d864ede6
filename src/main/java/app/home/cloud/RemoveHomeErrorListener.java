/*
 * Handles a failed remove-home cloud request. The error callback writes a debug log entry tagged
 * "removeHome" and then runs RemoveHomeFailureCoroutine for the stored HomeViewModel.
 */
package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import timber.log.Timber;


public final class RemoveHomeErrorListener implements ErrorListener {
    /**
     * The view model handed to the failure coroutine, set once in the constructor.
     */
    public final HomeViewModel viewModel;

    public RemoveHomeErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "removeHome", "function", "thread "), " | ", "removeHome", " : ", "error"), new Object[0]);
        // Called directly on the thread that delivers the callback, not launched in a scope. The
        // AylaError is not passed on, so the coroutine gets only the view model.
        new RemoveHomeFailureCoroutine(homeViewModel).run();
    }
}
