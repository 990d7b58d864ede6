/*
 * Runs the wrapped Kotlin Function0 each time a dialog button is clicked, whatever button index is
 * reported.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements DialogInterface.OnClickListener {

    public final Function0 callback;

    public FunctionClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 callback = this.callback;
        {
            callback.invoke();
        }
    }
}
