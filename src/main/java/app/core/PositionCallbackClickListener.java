/*
 * On each dialog click, passes the current element of a shared Ref.ObjectRef to a one-argument
 * Kotlin function, ignoring the clicked index. PositionClickListener can fill that holder.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PositionCallbackClickListener implements DialogInterface.OnClickListener {

    public final Function1 callback;

    public final Ref.ObjectRef positionRef;

    public PositionCallbackClickListener(Function1 callback, Ref.ObjectRef positionRef) {
        this.callback = callback;
        this.positionRef = positionRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function1 callback = this.callback;
        Ref.ObjectRef positionRef = this.positionRef;
        {
            // element is read at click time, so a write made after construction is seen.
            callback.invoke(positionRef.element);
        }
    }
}
