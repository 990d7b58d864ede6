/*
 * Handles a failed rename-room cloud request. The error callback writes a debug log entry tagged
 * "renameRoom" and then launches renameRoomFailedCoroutine on the main dispatcher for the stored
 * HomeViewModel. The home listeners instead call their failure coroutines directly on the callback
 * thread.
 */
package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;


public final class RenameRoomErrorListener implements ErrorListener {
    /**
     * The view model handed to the failure coroutine, set once in the constructor.
     */
    public final HomeViewModel viewModel;

    public RenameRoomErrorListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeViewModel homeViewModel = this.viewModel;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("error", "<this>", "renameRoom", "function", "thread "), " | ", "renameRoom", " : ", "error"), new Object[0]);
        // A new CoroutineScope is built on each call and not kept, so this job is tied to no
        // lifecycle. The AylaError is not passed to the coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RenameRoomFailedCoroutineKt.renameRoomFailedCoroutine(homeViewModel, continuation));
    }
}
