/*
 * Handles a failed change-password request. A server 404 is logged and passed to
 * UpdatePasswordNotFoundCoroutine on a fresh Dispatchers.Default scope. Any other error launches
 * SetEditProfileError with info_error_password_update_new on the main thread in the view model's
 * scope. It also marks the update flow as UNSUCCESSFULLY_CHANGED_PASSWORD, the state
 * PasswordUpdateObserver turns into a field error.
 */
package app.editaccount.callbacks.network;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.ServerError;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;

import app.auth.coroutines.SetEditProfileError;
import kotlinx.coroutines.CoroutineScope;
import app.strings.StringHelper;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

public final class ChangePasswordErrorListener implements ErrorListener {
    public final AuthenticationViewModel viewModel;
    /**
     * Despite its name, holds the repository, which is passed on to
     * UpdatePasswordNotFoundCoroutine.
     */
    public final EditProfileRepository context;

    @Override
    public final void onErrorResponse(AylaError error) {
        // A 404 from the change password request is treated as success
        if (error instanceof ServerError && ((ServerError) error).getServerResponseCode() == 404) {
            // For an error message "Not Found", this builds "error Not Found | Success", which is
            // then joined after the thread prefix with " | ", the tag and " : ".
            String message = StringHelper.newBuilderFromString("error ").append(error.getMessage()).append(" | Success").toString();
            String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "signOut", " : ", message);
            // With an empty argument array Timber logs the line without formatting it, so a '%' in
            // the server message cannot break the log call.
            Object[] args = new Object[0];
            Timber.d(logLine, args);
            // The 404 case continues with UpdatePasswordNotFound, not UpdatePasswordSuccess, which
            // the normal response path uses.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> UpdatePasswordNotFoundCoroutineKt.UpdatePasswordNotFoundCoroutine(context, viewModel, continuation));
        } else {
            // The view model's scope cancels this launch if the view model is cleared before it
            // runs.
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            // Dispatching to Main makes the error update happen on the main thread, whatever
            // thread delivered the error.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (s, continuation) -> {
                        new SetEditProfileError(viewModel, R.string.info_error_password_update_new).invoke();
                        return Unit.INSTANCE;
                    });

            viewModel.setEditProfileUpdatePasswordFlowState(AuthenticationViewModel.EditProfileUpdatePasswordFlowState.UNSUCCESSFULLY_CHANGED_PASSWORD);
        }
    }

    public ChangePasswordErrorListener(AuthenticationViewModel viewModel, EditProfileRepository context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
