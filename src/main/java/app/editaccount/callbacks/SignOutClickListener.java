/*
 * Asks the user to confirm sign-out in a material dialog. Confirming runs a SetupSignOutCall built
 * for the fragment through ActionClickListener; cancelling goes to IgnoreClickListener. The shown
 * dialog is kept in the shared AppGlobals.instance slot, and any dialog already held there is
 * dismissed first.
 */
package app.editaccount.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.core.ActionClickListener;
import app.core.AppGlobals;
import app.core.IgnoreClickListener;

public final class SignOutClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    @Override
    public final void onClick(View view) {
        // componentContext is null until the fragment has been attached; in that case the click
        // shows nothing.
        Context context = fragment.componentContext;
        // Built before the null check, but it runs only when the positive button is pressed.
        SetupSignOutCall signOutCall = new SetupSignOutCall(fragment);
        String title = fragment.getString(R.string.edit_profile_sign_out);
        String message = fragment.getString(R.string.edit_profile_sign_out_message);
        if (context != null) {
            // Only one dialog is kept open at a time
            AlertDialog previousDialog = AppGlobals.instance;
            if (previousDialog != null) {
                previousDialog.dismiss();
                AppGlobals.instance = null;
            }
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialAlertDialog);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(context.getResources().getString(R.string.ok_), new ActionClickListener(signOutCall));
            builder.setNegativeButton(context.getResources().getString(R.string.cancel_), IgnoreClickListener.INSTANCE);
            // show() builds and displays the dialog and returns it; storing it lets the next
            // click, or other code using this slot, dismiss it.
            AppGlobals.instance = builder.show();
        }
    }

    public SignOutClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
