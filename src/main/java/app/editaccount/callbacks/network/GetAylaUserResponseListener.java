/*
 * Stores the loaded user's email in the view model. It first sets the email error to 0 on the
 * thread that delivered the response. It then sets the email through setAylaUserEmail, launched on
 * the main thread in the view model's scope.
 */
package app.editaccount.callbacks.network;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaUser;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import app.auth.coroutines.SetAylaUserEmailKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;

public final class GetAylaUserResponseListener implements Response.Listener<AylaUser> {
    public final AuthenticationViewModel viewModel;

    @Override
    public final void onResponse(AylaUser aylaUser) {
        viewModel.setAylaUserEmailError(0);
        // The email is read before the launch, so the coroutine captures only the string and not
        // the whole user object.
        String email = aylaUser.getEmail();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // Launched in the view model's scope, so the update is dropped if the view model is
        // cleared before the main thread runs it.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> {
            SetAylaUserEmailKt.setAylaUserEmail(viewModel, email);
            return Unit.INSTANCE;
        });
    }

    public GetAylaUserResponseListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
