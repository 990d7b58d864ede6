package app.createaccount.injection;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that moves from create-account step 3 to the login screen using the view it was
 * built with, not the clicked one.
 */
public final class NavigateToLoginListener implements android.view.View.OnClickListener {
    public NavigateToLoginListener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onClick(View view) {
        View $view = this.view;
        int $fragment = CreateAccountConfirmFragment.DEFAULT_INDEX;
        Intrinsics.e($view, "$view");
        // A navigation failure, such as no controller or no matching action from the current
        // destination, is logged and the click is ignored.
        try {
            Intrinsics.f($view, "$this$findNavController");
            NavController navController = e.j.b.e_2.p($view);
            Intrinsics.b(navController, "Navigation.findNavController(this)");
            navController.e(R.id.action_createAccountStep3Fragment_to_loginFragment);
        } catch (Exception exception) {
            String $this$checkedThread = f.a.a.a.a.B("failed to go to destination | ", exception, "<this>", "go", "function");
            String log = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "go", " : ", $this$checkedThread);
            p.a.a.d.a(log, new Object[0]);
        }
    }
}
