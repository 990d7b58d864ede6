/*
 * Observes the home-removal state. On success it pops the navigation back stack using the stored
 * view, then sets the view model's state back to ready. A failed pop is caught and logged through
 * Timber at debug level rather than thrown. The reset runs after the pop whether or not the pop
 * failed.
 */
package app.homedetail.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import timber.log.Timber;

/**
 * Navigate back when the home was done removing
 */
public final class HomeRemovedObserver implements Observer {

    public final View view;
    public final HomeViewModel viewModel;

    public HomeRemovedObserver(View view, HomeViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object object) {
        View attachedView = this.view;
        HomeViewModel viewModel = this.viewModel;
        HomeViewModel.HomeRemoveState removeState = (HomeViewModel.HomeRemoveState) object;

        // Every other state, including null, leaves the screen and the state as they are.
        boolean shouldGoBack = removeState == HomeViewModel.HomeRemoveState.HOME_REMOVE_SUCCEEDED;

        if (shouldGoBack) {
            try {
                NavController controller = Navigation.findNavController(attachedView);
                controller.popBackStack();
            } catch (Exception exception) {
                String defaultMessage = StringHelper.formatErrorChecked("failed to go back | ", exception, "<this>", "back", "function");
                String threadMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "back", " : ", defaultMessage);

                Object[] argsArray = new Object[0];

                Timber.d(threadMessage, argsArray);
            }

            // Resetting after handling means that a later delivery of the current value is the
            // ready state, so the back stack is not popped a second time.
            viewModel.getHomeRemoveState().setValue(HomeViewModel.HomeRemoveState.READY_TO_REMOVE_HOME);
        }
    }

}
