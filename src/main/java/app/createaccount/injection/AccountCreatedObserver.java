/*
 * Reacts to each new create-account request state from AuthenticationViewModel while the
 * email-and-password step is shown. The state's ordinal plus one picks the branch. The first
 * declared constant moves on to step three. The second shows a snackbar with the request's error.
 * Null or any later constant does nothing. Both handled branches first put
 * NULL_CREATED_ACCOUNT_REQUEST back into the view model, so the outcome just handled is no longer
 * the held value.
 */
package app.createaccount.injection;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import app.wifi.setup.SnackbarHelper;
import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class AccountCreatedObserver implements Observer {
    public AccountCreatedObserver(AuthenticationViewModel viewModel, CreateAccountEmailAndPasswordFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    public final AuthenticationViewModel viewModel;
    public final CreateAccountEmailAndPasswordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AuthenticationViewModel viewModel = this.viewModel;
        Fragment $this = this.fragment;
        AuthenticationViewModel.CreateAccountRequestFlowState state = (AuthenticationViewModel.CreateAccountRequestFlowState) obj;
        int $function = CreateAccountEmailAndPasswordFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter($this, "this$0");
        // -1 stands for a null state, so that state falls to default without calling ordinal();
        // otherwise ordinal 0 maps to case 1 and ordinal 1 to case 2.
        int i = -1;
        if (state != null) {
            i = state.ordinal() + 1;
        }
        switch (i) {
            case 1:
                viewModel.setCreateAccountRequestFlowState(AuthenticationViewModel.CreateAccountRequestFlowState.NULL_CREATED_ACCOUNT_REQUEST);
                // getView() is null when the fragment has no view, for instance after
                // onDestroyView; the reset above has then already happened, but no navigation is
                // tried.
                View view = $this.getView();
                if (view != null) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$this$findNavController");
                        NavController navController = Navigation.findNavController(view);
                        Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
                        navController.navigate(R.id.action_createAccountStep2Fragment_to_createAccountStep3Fragment);
                        return;
                    } catch (Exception exception) {
                        // findNavController throws IllegalStateException when the view has no
                        // NavController, and navigate throws for an action the current destination
                        // does not know; such failures are written to the debug log instead of
                        // crashing, and the user stays on this step.
                        String failure = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
                        String log = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", failure);
                        Timber.d(log);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                viewModel.setCreateAccountRequestFlowState(AuthenticationViewModel.CreateAccountRequestFlowState.NULL_CREATED_ACCOUNT_REQUEST);
                View view2 = $this.getView();
                // The error is held as a string resource id; when none has been stored,
                // R.string.create_account_error is used instead, so the snackbar always has text
                // to show.
                Integer aylaCreateAccountRequestError = viewModel.createAccountRequestError.getValue();
                if (aylaCreateAccountRequestError == null) {
                    aylaCreateAccountRequestError = Integer.valueOf(R.string.create_account_error);
                }
                String string = $this.getString(aylaCreateAccountRequestError.intValue());
                Intrinsics.checkNotNullExpressionValue(string, "getString(\n                                aylaCreateAccountRequestError.value ?: R.string.create_account_error\n                            )");
                SnackbarHelper.show(view2, string);
                return;
            default:
                return;
        }
    }
}
