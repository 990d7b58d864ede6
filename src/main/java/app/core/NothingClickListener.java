/*
 * Dialog click listener with an empty onClick, offered as one shared INSTANCE because it keeps no
 * state.
 */
package app.core;

import android.content.DialogInterface;

public final class NothingClickListener implements DialogInterface.OnClickListener {

    public static final NothingClickListener INSTANCE = new NothingClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
