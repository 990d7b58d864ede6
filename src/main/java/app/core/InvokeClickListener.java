package app.core;

import android.content.DialogInterface;

import b.x.b.a;

/**
 * Runs the callback on click; the button index is not used.
 */
public final class InvokeClickListener implements DialogInterface.OnClickListener {

    public final a callback;

    public InvokeClickListener(a callback) {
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
