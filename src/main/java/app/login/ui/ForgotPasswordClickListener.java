package app.login.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;

/**
 * Navigates from the login screen to the forgot-password screen when clicked.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View clickedView) {
        // A failed navigation is only logged, so a repeated tap or a stale view cannot crash the
        // click handler.
        try {
            NavController controller = e.j.b.e_2.p(view);
            controller.e(R.id.action_loginFragment_to_forgotPasswordFragment);
        } catch (Exception exception) {
            String message = "failed to go to destination | " + exception;
            String logMessage = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message;
            p.a.a.d.a(logMessage, new Object[0]);
        }
    }

    public ForgotPasswordClickListener(View view) {
        this.view = view;
    }
}
