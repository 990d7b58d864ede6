/*
 * When an email-update request fails, logs the error under the "updateEmailAddress" tag and hands
 * the follow-up to UpdateEmailFailureCoroutine on a new Dispatchers.Default scope.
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

public final class UpdateEmailErrorListener implements ErrorListener {
    /**
     * Despite its name, holds the repository, which the failure coroutine receives.
     */
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "updateEmailAddress", " : ", message);
        Object[] args = new Object[0];
        Timber.d(logLine, args);

        // Unlike the sign-out and delete-account error listeners, this one changes no view model
        // state directly; any state change is left to the coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> UpdateEmailFailureCoroutineKt.UpdateEmailFailureCoroutine(context, viewModel, continuation));
    }

    public UpdateEmailErrorListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
