package app.ui.landing;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;

/**
 * Navigates from landing to the forgot-password screen.
 */
public final class NavigateToForgotPasswordClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View v) {
        // Failures are logged and swallowed so a bad navigation state cannot crash the click.
        try {
            NavController controller = e.j.b.e_2.p(view);
            controller.e(R.id.action_landingFragment_to_forgotPasswordFragment);
        } catch (Exception e) {
            String error = "failed to go to destination | " + e;
            String message = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + error;
            p.a.a.d.a(message, new Object[0]);
        }
    }

    public NavigateToForgotPasswordClickListener(View view) {
        this.view = view;
    }
}
