/*
 * On a successful sign-out response, starts SignOutDelayCoroutine with the repository and the view
 * model; the empty response body is ignored.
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

public final class SignOutResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse response) {
        // The scope is new for each response and not retained, so the coroutine runs on
        // Dispatchers.Default independently of the view model's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> SignOutDelayCoroutineKt.SignOutDelayCoroutine(context, viewModel, continuation));
    }

    public SignOutResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
