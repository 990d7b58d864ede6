/*
 * Asks the user to confirm device removal in an alert dialog: confirming runs a
 * BeginFactoryResetAction for the fragment through InvokeClickListener, and cancelling does
 * nothing. A single app-wide dialog slot in AppGlobals is shared, so any dialog already held there
 * is dismissed before the new one is shown and stored.
 */
package app.device.settings;

import android.content.Context;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.core.AppGlobals;
import app.core.InvokeClickListener;
import app.core.NothingClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveDeviceClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public RemoveDeviceClickListener(HomeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // When contextWrapper is null no dialog is built or shown, though the strings and the
        // action are still created first.
        Context context = fragment.contextWrapper;
        BeginFactoryResetAction action = new BeginFactoryResetAction(fragment);
        String title = fragment.getString(R.string.dialog_remove_device);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_remove_device)");
        String message = fragment.getString(R.string.dialog_remove_device_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialog_remove_device_message)");

        Intrinsics.checkNotNullParameter(action, "func");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");

        if (context != null) {
            // dismiss the dialog that is currently shown
            if (AppGlobals.instance != null) {
                AppGlobals.instance.dismiss();
                AppGlobals.instance = null;
            }

            // building alert dialog
            MaterialAlertDialogBuilder materialDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialAlertDialog);

            // setting title and message
            materialDialogBuilder.setTitle((CharSequence) title);
            materialDialogBuilder.setMessage((CharSequence) message);

            // setting remove and cancel buttons
            materialDialogBuilder.setPositiveButton((CharSequence) context.getResources().getString(R.string.remove_), new InvokeClickListener(action));
            materialDialogBuilder.setNegativeButton((CharSequence) context.getResources().getString(R.string.cancel_), NothingClickListener.INSTANCE);

            // show the dialog
            AppGlobals.instance = materialDialogBuilder.show();
        }
    }
}
