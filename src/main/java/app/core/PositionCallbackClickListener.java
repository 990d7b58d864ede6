package app.core;

import android.content.DialogInterface;

import b.x.b.l_2;
import b.x.c.y;

/**
 * On confirm, passes the index stored in the shared holder to the callback rather than the clicked
 * button's index.
 */
public final class PositionCallbackClickListener implements DialogInterface.OnClickListener {

    public final l_2 callback;

    public final y positionRef;

    public PositionCallbackClickListener(l_2 callback, y positionRef) {
        this.callback = callback;
        this.positionRef = positionRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        l_2 callback = this.callback;
        y positionRef = this.positionRef;
        {
            // Reads the holder at click time, so it sees the latest choice made by a
            // PositionClickListener that shares it.
            callback.i(positionRef.c);
        }
    }
}
