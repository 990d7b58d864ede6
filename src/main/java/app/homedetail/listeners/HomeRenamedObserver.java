/*
 * Observes the home-rename state and, once the rename has succeeded, pops the navigation back
 * stack using the stored view. Any exception from finding the controller or popping is caught and
 * logged through Timber at debug level. The state itself is left unchanged after handling.
 */
package app.homedetail.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class HomeRenamedObserver implements Observer {

    public final View view;

    public HomeRenamedObserver(View view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        View attachedView = this.view;
        HomeViewModel.HomeRenameState state = (HomeViewModel.HomeRenameState) object;

        // Every other state, and null, leaves the screen as it is.
        boolean shouldGoBack = state == HomeViewModel.HomeRenameState.HOME_RENAME_SUCCEEDED;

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
        }
    }

}
