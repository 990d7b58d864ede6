package app.core;

import android.content.DialogInterface;

import b.x.c.y;

/**
 * Records the index of the item the user clicked into the shared holder.
 */
public final class PositionClickListener implements DialogInterface.OnClickListener {

    public final y positionRef;

    public PositionClickListener(y positionRef) {
        this.positionRef = positionRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        y positionRef = this.positionRef;
        {
            // Overwrites any earlier choice; only the last click is kept.
            positionRef.c = i;
        }
    }
}
