package app.editaccount.callbacks.network;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

public final class ChangePasswordResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse response) {
        // A normal success response is completed by UpdatePasswordSuccess on a scope outside the
        // view model.
        b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(k.a.f0.b), null, null, new UpdatePasswordSuccess(context, viewModel, null), 3, null);
    }

    public ChangePasswordResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
