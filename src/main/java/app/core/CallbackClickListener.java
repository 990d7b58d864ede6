package app.core;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Runs the callback on click; the button index is not used.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final Function0<?> callback;

    public CallbackClickListener(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0<?> callback = this.callback;
        {
            // A null callback would throw here on click.
            callback.invoke();
        }
    }
}
