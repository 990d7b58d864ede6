/*
 * Applies first-and-last-name validation results from AuthenticationViewModel to the sign-up form
 * on step one of account creation. The emitted flow state's ordinal plus one selects the branch.
 * The first constant clears both field errors and moves on to step two. The second and third show
 * the first-name or the last-name error while clearing the other field. Each handled branch stores
 * NULL_VALIDATED_FIRST_N_LAST_NAME afterwards, so a result acts once rather than staying the held
 * value. Null and other constants do nothing.
 */
package app.createaccount.injection;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputLayout;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

import app.binding.SignUpFormBinding;
import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class FirstLastNameObserver implements Observer {
    public FirstLastNameObserver(SignUpFormBinding binding, AuthenticationViewModel viewModel, CreateAccountFirstAndLastNameFragment fragment) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    public final SignUpFormBinding binding;
    public final AuthenticationViewModel viewModel;
    public final CreateAccountFirstAndLastNameFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SignUpFormBinding binding = this.binding;
        AuthenticationViewModel viewModel = this.viewModel;
        Fragment $this = this.fragment;
        AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState state = (AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState) obj;
        int $function = CreateAccountFirstAndLastNameFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply$1");
        Intrinsics.checkNotNullParameter($this, "this$0");
        // A null state maps to -1, so it reaches default instead of calling ordinal() on null.
        switch (state == null ? -1 : state.ordinal() + 1) {
            case 1:
                binding.firstNameLayout.setError(null);
                binding.lastNameLayout.setError(null);
                // The state is reset before navigating, so the reset takes place even when
                // navigation fails or the fragment has no view.
                viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.NULL_VALIDATED_FIRST_N_LAST_NAME);
                // getView() is null once the fragment's view is destroyed; then no navigation is
                // attempted and the method simply returns.
                View view = $this.getView();
                if (view != null) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$this$findNavController");
                        NavController navController = Navigation.findNavController(view);
                        Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
                        navController.navigate(R.id.action_createAccountStep1Fragment_to_createAccountStep2Fragment);
                    } catch (Exception exception) {
                        // Navigation errors, such as no NavController found for the view or an
                        // action not valid from the current destination, are logged at debug
                        // level, and the user stays on step one.
                        String failure = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
                        String log = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", failure);
                        Timber.d(log);
                    }
                    return;
                }
                return;
            // The first-name field's error text is read from firstNameError; a null value
            // clears the error.
            case 2:
                // Clearing the last-name error first leaves at most one field flagged after this
                // branch.
                binding.lastNameLayout.setError(null);
                TextInputLayout textInputLayout = binding.firstNameLayout;
                Integer num = viewModel.firstNameError.getValue();
                String string = num != null ? $this.getString(num.intValue()) : null;
                textInputLayout.setError(string);
                viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.NULL_VALIDATED_FIRST_N_LAST_NAME);
                return;
            // The last-name field's error text is read from lastNameError; a null value clears
            // the error.
            case 3:
                // Likewise, the first-name error is cleared so that only the last-name field stays
                // flagged.
                binding.firstNameLayout.setError(null);
                TextInputLayout textInputLayout2 = binding.lastNameLayout;
                Integer num2 = viewModel.lastNameError.getValue();
                String string2 = num2 != null ? $this.getString(num2.intValue()) : null;
                textInputLayout2.setError(string2);
                viewModel.setCreateAccountFirstAndLastNameFlowState(AuthenticationViewModel.CreateAccountFirstAndLastNameFlowState.NULL_VALIDATED_FIRST_N_LAST_NAME);
                return;
            default:
                return;
        }
    }
}
