/*
 * On a successful delete-account response, starts DeleteAccountDelayCoroutine with the repository
 * and the view model; the empty response body is ignored.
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

public final class DeleteAccountResponseListener implements Response.Listener<AylaAPIRequest.EmptyResponse> {
    public final EditProfileRepository context;
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaAPIRequest.EmptyResponse data) {
        // A new Dispatchers.Default scope is made for each response and is not kept, so the
        // coroutine keeps running even if the screen or view model is destroyed before it ends.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> DeleteAccountDelayCoroutineKt.DeleteAccountDelayCoroutine(context, viewModel, continuation));
    }

    public DeleteAccountResponseListener(EditProfileRepository context, AuthenticationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }
}
