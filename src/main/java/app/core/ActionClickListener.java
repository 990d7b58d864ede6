package app.core;

import android.content.DialogInterface;

import b.x.b.a;

/**
 * Runs the callback on click; the button index is not used.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final a callback;

    public ActionClickListener(a callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        a callback = this.callback;
        {
            // A null callback would throw here on click.
            callback.invoke();
        }
    }
}
