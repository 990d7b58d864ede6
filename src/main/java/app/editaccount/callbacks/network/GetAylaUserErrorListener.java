/*
 * When loading the account user fails, logs the error under the "getAylaUser" tag and hands the
 * rest of the handling to GetAylaUserErrorCoroutine on a new Dispatchers.Default scope.
 */
package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import app.strings.StringHelper;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GetAylaUserErrorListener implements ErrorListener {
    /**
     * Despite its name, holds the repository passed to the error coroutine.
     */
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "getAylaUser", " : ", message);
        Object[] args = new Object[0];
        Timber.d(logLine, args);
        // Only the repository and the view model reach the coroutine; the error object itself is
        // not passed on, so every failure kind is handled the same way.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> GetAylaUserErrorCoroutineKt.GetAylaUserErrorCoroutine(context, viewModel, continuation));
    }

    public GetAylaUserErrorListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
