/*
 * Reacts to changes in the password-reset request state held by the authentication view model. On
 * success, it shows a confirmation dialog whose OK button runs a NavigateToLoginAction. On
 * failure, it shows a snackbar with the view model's error text or a generic fallback. In both
 * cases the state is first set back to its null value, so a re-delivered outcome does not repeat
 * the dialog or snackbar. Null and any other state are ignored.
 */
package app.forgotpassword.fragment;

import android.content.Context;
import android.view.View;


import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment;

import app.core.ActionClickListener;
import app.core.AppGlobals;
import app.core.IgnoreClickListener;
import app.wifi.setup.SnackbarHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import timber.log.Timber;

public final class ForgotPasswordObserver implements Observer {
    public final AuthenticationViewModel viewModel;
    public final ForgotPasswordFragment fragment;

    @Override
    public final void onChanged(Object o) {
        AuthenticationViewModel.RequestPasswordFlowState state = (AuthenticationViewModel.RequestPasswordFlowState) o;
        // The resting state written back once an outcome has been handled.
        AuthenticationViewModel.RequestPasswordFlowState resetState =
                AuthenticationViewModel.RequestPasswordFlowState.NULL_REQUEST_NEW_PASSWORD;
        // Returning here is required: a switch on a null enum throws a NullPointerException.
        if (state == null) {
            return;
        }
        switch (state) {
            case SUCCESSFULLY_REQUESTED_NEW_PASSWORD: {
                String message = "thread " + Thread.currentThread().getName() + " | " + "resetPasswordRequest"
                        + " : " + "SUCCESSFULLY_REQUESTED_NEW_PASSWORD";
                Timber.d(message);

                // Consumed before any UI work, so the outcome is handled once even if showing the
                // dialog fails.
                viewModel.setRequestPasswordFlowState(resetState);

                // Reads the fragment's injection context directly; it is null before attach, and
                // in that case no dialog is shown.
                Context context = fragment.contextWrapper;
                NavigateToLoginAction listener = new NavigateToLoginAction(fragment);
                String title = fragment.getResources().getString(R.string.dialog_verification);
                String dialogMessage = fragment.getResources().getString(R.string.dialog_verification_message);
                if (context != null) {
                    // only one dialog is shown at a time
                    AlertDialog previous = AppGlobals.instance;
                    // The previous dialog is dismissed and cleared before a new one is stored,
                    // keeping at most one dialog in AppGlobals.instance.
                    if (previous != null) {
                        previous.dismiss();
                        AppGlobals.instance = null;
                    }
                    MaterialAlertDialogBuilder builder =
                            new MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialAlertDialog);
                    builder.setTitle(title);
                    builder.setMessage(dialogMessage);
                    // OK runs the navigation action through ActionClickListener; Cancel only
                    // closes the dialog.
                    builder.setPositiveButton(context.getResources().getString(R.string.ok_), new ActionClickListener(listener));
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel_), IgnoreClickListener.INSTANCE);
                    // The shown dialog is kept so the next success can dismiss it before showing
                    // another.
                    AppGlobals.instance = builder.show();
                }
                break;
            }
            case UNSUCCESSFULLY_REQUESTED_NEW_PASSWORD: {
                String message = "thread " + Thread.currentThread().getName() + " | " + "resetPasswordRequest"
                        + " : " + "UNSUCCESSFULLY_REQUESTED_NEW_PASSWORD";
                Timber.d(message);

                viewModel.setRequestPasswordFlowState(resetState);

                View view = fragment.getView();
                // Uses the message from the view model when there is one; a null value falls back
                // to the generic info_error string.
                String error = viewModel.forgetPasswordError.getValue();
                if (error == null) {
                    error = fragment.getString(R.string.info_error);
                }
                SnackbarHelper.show(view, error);
                break;
            }
            default:
                break;
        }
    }

    public ForgotPasswordObserver(AuthenticationViewModel viewModel, ForgotPasswordFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
