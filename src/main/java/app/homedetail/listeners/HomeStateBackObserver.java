package app.homedetail.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import app.scope.Observer;

/**
 * Observer that pops the back stack once a home rename succeeds.
 */
public final class HomeStateBackObserver implements Observer {

    public final View view;

    public HomeStateBackObserver(View view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        View attachedView = this.view;
        HomeViewModel.HomeRenameState state = (HomeViewModel.HomeRenameState) object;

        // Unlike the room and removal observers, this one never resets the rename state, so a
        // re-delivered success value would navigate back again.
        boolean shouldGoBack = state == HomeViewModel.HomeRenameState.HOME_RENAME_SUCCEEDED;

        if (shouldGoBack) {
            try {
                NavController controller = e.j.b.e_2.p(attachedView);
                controller.g();
            } catch (Exception exception) {
                String defaultMessage = StringHelper.logExceptionAndCheck("failed to go back | ", exception, "<this>", "back", "function");
                String threadMessage = StringHelper.concatFive(StringHelper.newStringBuilder("thread "), " | ", "back", " : ", defaultMessage);

                Object[] argsArray = new Object[0];

                p.a.a.d.a(threadMessage, argsArray);
            }
        }
    }

}
