package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.ServerError;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import app.auth.coroutines.SetEditProfileError;
import kotlinx.coroutines.CoroutineScope;

public final class ChangePasswordErrorListener implements ErrorListener {
    public final AuthenticationViewModel viewModel;
    public final EditProfileRepository context;

    @Override
    public final void onErrorResponse(AylaError error) {
        // A 404 from the change password request is treated as success
        if (error instanceof ServerError && ((ServerError) error).getServerResponseCode() == 404) {
            String message = f.a.a.a.a.W("error ").append((Object) error.getMessage()).append(" | Success").toString();
            // This log line is tagged "signOut" even though it comes from the password change.
            String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "signOut", " : ", message);
            Object[] args = new Object[0];
            p.a.a.d.a(logLine, args);
            // The 404 case continues with UpdatePasswordSecond, not UpdatePasswordSuccess, which
            // the normal response path uses.
            b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(k.a.f0.b), null, null, new UpdatePasswordSecond(context, viewModel, null), 3, null);
        } else {
            CoroutineScope scope = e.j.b.e_2.w(viewModel);
            // The error message is set inside a coroutine, but the failure state below is set at
            // once. An observer may therefore read the error id before the coroutine has stored
            // it.
            b.a.a.a.z0.m.k1.c.q1(scope, k.a.u1.m_2.c_3, null,
                    new SetEditProfileError(viewModel, R.string.info_error_password_update_new, null), 2, null);

            viewModel.setEditProfileUpdatePasswordFlowState(AuthenticationViewModel.EditProfileUpdatePasswordFlowState.UNSUCCESSFULLY_CHANGED_PASSWORD);
        }
    }

    public ChangePasswordErrorListener(AuthenticationViewModel viewModel, EditProfileRepository context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
