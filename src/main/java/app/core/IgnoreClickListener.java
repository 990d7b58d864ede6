/*
 * Empty dialog click handler, exposed as a single stateless INSTANCE that any dialog can share.
 */
package app.core;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
