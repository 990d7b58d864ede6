package app.createaccount.injection;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountEmailAndPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that goes back from create-account step 2 to step 1 using the stored view.
 */
public final class NavigateToStep1Listener implements android.view.View.OnClickListener {
    public NavigateToStep1Listener(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void onClick(View view) {
        View $view = this.view;
        int $fragment = CreateAccountEmailAndPasswordFragment.DEFAULT_INDEX;
        Intrinsics.e($view, "$view");
        // A navigation failure is logged and swallowed, so the click is simply ignored rather than
        // crashing the screen.
        try {
            Intrinsics.f($view, "$this$findNavController");
            NavController navController = e.j.b.e_2.p($view);
            Intrinsics.b(navController, "Navigation.findNavController(this)");
            navController.e(R.id.action_createAccountStep2Fragment_to_createAccountStep1Fragment);
        } catch (Exception exception) {
            String $this$checkedThread = f.a.a.a.a.B("failed to go to destination | ", exception, "<this>", "go", "function");
            String log = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "go", " : ", $this$checkedThread);
            p.a.a.d.a(log, new Object[0]);
        }
    }
}
