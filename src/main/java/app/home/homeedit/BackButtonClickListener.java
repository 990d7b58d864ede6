package app.home.homeedit;

import android.view.View;

import androidx.navigation.NavController;

import b.x.c.l_2;

import e.j.b.e_2;

/**
 * Back button handler: pops the navigation stack and logs instead of throwing on failure.
 */
public final class BackButtonClickListener implements View.OnClickListener {

    public final View view;

    public BackButtonClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View view = this.view;
        l_2.e(view, "$view");
        try {
            l_2.f(view, "$this$findNavController");
            NavController controller = e_2.p(view);
            l_2.b(controller, "Navigation.findNavController(this)");
            // Any exception from finding the controller or popping is caught, so the click never
            // crashes.
            controller.g();
        } catch (Exception exception) {
            String message = f.a.a.a.a.B("failed to go back | ", exception, "<this>", "back", "function");
            String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "back", " : ", message);
            Object[] args = new Object[0];
            p.a.a.d.a(logLine, args);
        }
    }

}
