package app.home.homeedit;

import android.view.View;

import androidx.navigation.NavController;

import b.x.c.l_2;

import e.j.b.e_2;

/**
 * Back button handler for the modify screen; pops the navigation stack, logging any failure.
 */
public final class ModifyBackButtonClickListener implements View.OnClickListener {

    public final View view;

    public ModifyBackButtonClickListener(View view) {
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
            // Exceptions are caught and logged, so a missing NavController does not crash the
            // click.
            controller.g();
        } catch (Exception exception) {
            String message = f.a.a.a.a.B("failed to go back | ", exception, "<this>", "back", "function");
            String logLine = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "back", " : ", message);
            Object[] args = new Object[0];
            p.a.a.d.a(logLine, args);
        }
    }

}
