package app.device.settings;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pops the back stack of the NavController found from the captured view, not from the clicked
 * view.
 */
public final class NavigateBackClickListener implements View.OnClickListener {
    public final View view;

    public NavigateBackClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");

        try {
            NavController controller = e.j.b.e_2.p(view2);
            controller.g();
        } catch (Exception exception) {
            String message = "failed to go back | " + exception;
            p.a.a.d.a("thread " + Thread.currentThread().getName() + " | " + "back" + " : " + message, new Object[0]);
        }
    }
}
