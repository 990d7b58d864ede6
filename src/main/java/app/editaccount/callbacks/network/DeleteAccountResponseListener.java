package app.editaccount.callbacks.network;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

public final class DeleteAccountResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse data) {
        // Post-deletion handling is done by DeleteAccountSuccess on a detached scope, not inline
        // on the response thread.
        b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(k.a.f0.b), null, null, new DeleteAccountSuccess(context, viewModel, null), 3, null);
    }

    public DeleteAccountResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
