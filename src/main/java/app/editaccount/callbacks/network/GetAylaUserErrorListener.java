package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

public final class GetAylaUserErrorListener implements ErrorListener {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onErrorResponse(AylaError error) {
        String message = "error " + error.getMessage();
        String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "getAylaUser", " : ", message);
        Object[] args = new Object[0];
        p.a.a.d.a(logLine, args);
        // After logging, the failure is handed to SetInvalidCredentials on a scope that is not
        // tied to the view model.
        b.a.a.a.z0.m.k1.c.q1(b.a.a.a.z0.m.k1.c.e(k.a.f0.b), null, null, new SetInvalidCredentials(context, viewModel, null), 3, null);
    }

    public GetAylaUserErrorListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
