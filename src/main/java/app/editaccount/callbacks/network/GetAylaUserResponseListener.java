package app.editaccount.callbacks.network;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaUser;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import app.auth.coroutines.SetAylaUserEmail;
import kotlinx.coroutines.CoroutineScope;

public final class GetAylaUserResponseListener implements Response.Listener<AylaUser> {
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaUser aylaUser) {
        // The stored user email error is cleared to 0 before the new email is set.
        viewModel.setAylaUserEmailError(0);
        String email = aylaUser.getEmail();
        CoroutineScope scope = e.j.b.e_2.w(viewModel);
        // This launch passes a dispatcher and a different flag value than the other launches, and
        // it runs in the view model's scope.
        b.a.a.a.z0.m.k1.c.q1(scope, k.a.u1.m_2.c_3, null, new SetAylaUserEmail(viewModel, email, null), 2, null);
    }

    public GetAylaUserResponseListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
