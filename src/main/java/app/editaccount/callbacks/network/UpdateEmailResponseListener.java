/*
 * Callback for a successful email-update request. It is built with the repository and the view
 * model that the success coroutine needs, and it ignores the empty response body.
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

public final class UpdateEmailResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    /**
     * Despite its name, holds the repository passed to UpdateEmailSuccessCoroutine.
     */
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse response) {
        // Success does no work here. It starts UpdateEmailSuccessCoroutine on a new scope on
        // Dispatchers.Default, outside the view model's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> UpdateEmailSuccessCoroutineKt.UpdateEmailSuccessCoroutine(context, viewModel, continuation));
    }

    /**
     * Both arguments are stored as they are and captured by the coroutine launched in onResponse.
     */
    public UpdateEmailResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
