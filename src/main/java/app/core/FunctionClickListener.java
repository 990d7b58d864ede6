package app.core;

import android.content.DialogInterface;

import b.x.b.a;

/**
 * Runs the given callback on any button and ignores which button it was.
 */
public final class FunctionClickListener implements DialogInterface.OnClickListener {

    public final a callback;

    public FunctionClickListener(a callback) {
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
