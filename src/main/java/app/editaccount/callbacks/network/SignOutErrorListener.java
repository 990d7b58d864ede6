/*
 * Logs a failed sign-out request under the "signOut" tag and sets the sign-out flow state to
 * UNSUCCESSFULLY_SIGNED_OUT on the thread that delivers the error.
 */
package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import app.strings.StringHelper;
import timber.log.Timber;

public final class SignOutErrorListener implements ErrorListener {
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "signOut", " : ", message);
        // The empty argument array keeps Timber from treating the line as a format pattern.
        Object[] args = new Object[0];
        Timber.d(logLine, args);

        viewModel.setEditProfileUpdateSignOutFlowState(AuthenticationViewModel.EditProfileUpdateSignOutFlowState.UNSUCCESSFULLY_SIGNED_OUT);
    }

    public SignOutErrorListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
