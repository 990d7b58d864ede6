/*
 * Stores each clicked index, boxed to Integer, into a shared Ref.ObjectRef, overwriting the
 * previous one. Whatever shares that holder, such as PositionCallbackClickListener, reads it
 * later.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class PositionClickListener implements DialogInterface.OnClickListener {

    public final Ref.ObjectRef positionRef;

    public PositionClickListener(Ref.ObjectRef positionRef) {
        this.positionRef = positionRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref.ObjectRef positionRef = this.positionRef;
        {
            positionRef.element = i;
        }
    }
}
