/*
 * Logs a failed delete-account request under the "deleteAccount" tag, then marks the
 * delete-account flow as UNSUCCESSFULLY_DELETED_ACCOUNT. The state is set directly on the thread
 * that delivers the error, without a coroutine.
 */
package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import app.strings.StringHelper;
import timber.log.Timber;

public final class DeleteAccountErrorListener implements ErrorListener {
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        // A null error message becomes "error null" through string concatenation rather than
        // throwing.
        String message = "error " + error.getMessage();
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "deleteAccount", " : ", message);
        Object[] args = new Object[0];
        Timber.d(logLine, args);

        viewModel.setEditProfileUpdateDeleteAccountFlowState(AuthenticationViewModel.EditProfileUpdateDeleteAccountFlowState.UNSUCCESSFULLY_DELETED_ACCOUNT);
    }

    public DeleteAccountErrorListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
