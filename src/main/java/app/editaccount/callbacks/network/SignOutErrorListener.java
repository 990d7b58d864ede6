package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

public final class SignOutErrorListener implements ErrorListener {
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "signOut", " : ", message);
        Object[] args = new Object[0];
        p.a.a.d.a(logLine, args);

        // A sign-out failure is only logged and then published as UNSUCCESSFULLY_SIGNED_OUT.
        // Nothing is retried.
        viewModel.setEditProfileUpdateSignOutFlowState(AuthenticationViewModel.EditProfileSignOutFlowState.UNSUCCESSFULLY_SIGNED_OUT);
    }

    public SignOutErrorListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
