package app.home;

import android.view.View;

import androidx.navigation.NavController;

import b.x.c.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import app.strings.StringHelper;

import e.j.b.e_2;

/**
 * Click handler that navigates from home to device provisioning, using the view captured at
 * construction.
 */
public final class IntroProvisioningClickListener implements View.OnClickListener {
    public final View view;

    public IntroProvisioningClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(view2, "$view");
        // Navigation errors, such as a detached view or an action not valid from the current
        // destination, are logged instead of thrown.
        try {
            Intrinsics.f(view2, "$this$findNavController");
            NavController navController = e_2.p(view2);
            Intrinsics.b(navController, "Navigation.findNavController(this)");
            navController.e(R.id.action_homeFragment_to_introProvisioningFragment);
        } catch (Exception e) {
            String str = "failed to go to destination | ";
            String exceptionAndCheck = StringHelper.logExceptionAndCheck(str, e, "<this>", "go", "function");
            String str2 = "thread ";
            String message = StringHelper.appendAndBuild(StringHelper.builderOf(str2), " | ", "go", " : ", exceptionAndCheck);
            Object[] objArr = new Object[0];
            p.a.a.d.a(message, objArr);
        }
    }
}
