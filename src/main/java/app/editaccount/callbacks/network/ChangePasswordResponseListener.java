/*
 * Handles a successful change-password request by starting UpdatePasswordSuccessCoroutine with the
 * repository and the view model. The empty response body is not read. The coroutine runs on a new
 * scope on Dispatchers.Default rather than the view model's scope.
 */
package app.editaccount.callbacks.network;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChangePasswordResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse response) {
        // The scope is created here and never stored, so nothing cancels the coroutine if the view
        // model or fragment goes away first.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> UpdatePasswordSuccessCoroutineKt.UpdatePasswordSuccessCoroutine(context, viewModel, continuation));
    }

    public ChangePasswordResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
