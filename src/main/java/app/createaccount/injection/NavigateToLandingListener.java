package app.createaccount.injection;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountFirstAndLastNameFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that leaves create-account step 1 for the landing screen using the stored view.
 */
public final class NavigateToLandingListener implements android.view.View.OnClickListener {
    public NavigateToLandingListener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onClick(View view) {
        View $view = this.view;
        int $fragment = CreateAccountFirstAndLastNameFragment.DEFAULT_VALUE;
        Intrinsics.e($view, "$view");
        // A navigation failure is logged and swallowed, so the click is simply ignored rather than
        // crashing the screen.
        try {
            Intrinsics.f($view, "$this$findNavController");
            NavController navController = e.j.b.e_2.p($view);
            Intrinsics.b(navController, "Navigation.findNavController(this)");
            navController.e(R.id.action_createAccountStep1Fragment_to_landingFragment);
        } catch (Exception exception) {
            String $this$checkedThread = f.a.a.a.a.B("failed to go to destination | ", exception, "<this>", "go", "function");
            String log = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "go", " : ", $this$checkedThread);
            p.a.a.d.a(log, new Object[0]);
        }
    }
}
