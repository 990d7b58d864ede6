/*
 * Reacts to each HomeCreationState value pushed by the view model's LiveData. Every state other
 * than success is ignored. On success, it pops the back stack of the view's NavController,
 * catching and logging any failure under "back". It then resets the state, so that value is
 * handled only once.
 */
package app.home.homeedit;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeAddFragment;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import timber.log.Timber;
import app.strings.StringHelper;

/**
 * Observes the home-creation state and navigates back once the new home has been created.
 */
public final class HomeCreatedObserver implements Observer {

    public final View view;

    public final HomeViewModel viewModel;

    public HomeCreatedObserver(View view, HomeViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object it) {
        View view = this.view;
        HomeViewModel viewModel = this.viewModel;
        HomeViewModel.HomeCreationState state = (HomeViewModel.HomeCreationState) it;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        // A null state or any state other than NEW_HOME_CREATION_SUCCEEDED falls through with no
        // effect.
        if (state == null ? false : state == HomeViewModel.HomeCreationState.NEW_HOME_CREATION_SUCCEEDED) {
            try {
                Intrinsics.checkNotNullParameter(view, "$this$findNavController");
                NavController controller = Navigation.findNavController(view);
                Intrinsics.checkNotNullExpressionValue(controller, "Navigation.findNavController(this)");
                controller.popBackStack();
            } catch (Exception exception) {
                String message = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
                String logLine = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", message);
                Object[] args = new Object[0];
                Timber.d(logLine, args);
            }
            // Runs even when navigation failed. Setting READY_TO_CREATE_NEW_HOME notifies this
            // observer again, and that state is ignored. Without the reset, the success value
            // would navigate back again whenever the LiveData re-delivered it.
            viewModel.getHomeCreationState().setValue(HomeViewModel.HomeCreationState.READY_TO_CREATE_NEW_HOME);
        }
    }

}
