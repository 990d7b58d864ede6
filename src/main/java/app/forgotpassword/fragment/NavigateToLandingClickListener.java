package app.forgotpassword.fragment;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;

/**
 * Navigates from the forgot-password screen to the landing screen.
 */
public final class NavigateToLandingClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View v) {
        // Navigation failures, such as a view without a controller, are logged and swallowed so
        // the click cannot crash.
        try {
            NavController controller = e.j.b.e_2.p(view);
            controller.e(R.id.action_forgotPasswordFragment_to_landingFragment);
        } catch (Exception e) {
            String error = "failed to go to destination | " + e;
            String message = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + error;
            p.a.a.d.a(message, new Object[0]);
        }
    }

    public NavigateToLandingClickListener(View view) {
        this.view = view;
    }
}
