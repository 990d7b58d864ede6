package app.home.homeedit;

import android.view.View;

import androidx.navigation.NavController;

import b.x.c.l_2;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeAddFragment;

import e.j.b.e_2;
import app.scope.t;

/**
 * Observes the home-creation state and navigates back once creation reaches the mapped case 2.
 */
public final class HomeStateBackObserver implements t {

    public final View view;

    public final HomeViewModel viewModel;

    public HomeStateBackObserver(View view, HomeViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object it) {
        View view = this.view;
        HomeViewModel viewModel = this.viewModel;
        HomeViewModel.HomeCreationState state = (HomeViewModel.HomeCreationState) it;
        l_2.e(view, "$view");
        l_2.e(viewModel, "$this_apply");
        // A null state is ignored; the switch-map lookup turns the enum ordinal into a case
        // number.
        if (state == null ? false : HomeAddFragment.HomeViewModelSwitchMap.$SwitchMap$com$hunter$hunterWifiConnectAndroid$fragments$homedevice$HomeViewModel$HomeCreationState[state.ordinal()] == 2) {
            try {
                l_2.f(view, "$this$findNavController");
                NavController controller = e_2.p(view);
                l_2.b(controller, "Navigation.findNavController(this)");
                // Navigation failures, such as a view with no NavController, are logged and do not
                // block the reset below.
                controller.g();
            } catch (Exception exception) {
                String message = f.a.a.a.a.B("failed to go back | ", exception, "<this>", "back", "function");
                String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "back", " : ", message);
                Object[] args = new Object[0];
                p.a.a.d.a(logLine, args);
            }
            // Resetting to READY_TO_CREATE_NEW_HOME runs even if navigation failed, so the next
            // save starts fresh and the back step does not repeat for the same state.
            viewModel.homeCreationState.j(HomeViewModel.HomeCreationState.READY_TO_CREATE_NEW_HOME);
        }
    }

}
