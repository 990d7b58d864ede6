package app.editaccount.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.core.ActionClickListener;
import app.core.AppGlobals;
import app.core.IgnoreClickListener;

/**
 * Asks the user to confirm sign-out. The sign-out only runs when OK is pressed in the dialog.
 */
public final class SignOutClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = fragment.componentContext;
        SetupSignOutCall signOutCall = new SetupSignOutCall(fragment);
        String title = fragment.getString(R.string.edit_profile_sign_out);
        String message = fragment.getString(R.string.edit_profile_sign_out_message);
        // With no component context, which is only set once the fragment is attached, the click
        // does nothing.
        if (context != null) {
            // Only one dialog is kept open at a time
            e.b.c.q previousDialog = AppGlobals.activeDialog;
            // The previous dialog is dismissed and the global slot is cleared before a new one is
            // built, so at most one dialog is tracked.
            if (previousDialog != null) {
                previousDialog.dismiss();
                AppGlobals.activeDialog = null;
            }
            f.d.a.d.n.b_2 builder = new f.d.a.d.n.b_2(context, R.style.AppTheme_MaterialAlertDialog);
            AlertController.b_2 params = builder.a_4;
            params.d = title;
            params.f = message;
            builder.j(context.getResources().getString(R.string.ok_), new ActionClickListener(signOutCall));
            builder.i(context.getResources().getString(R.string.cancel_), IgnoreClickListener.INSTANCE);
            // The shown dialog is stored globally so that the next call can dismiss it.
            AppGlobals.activeDialog = builder.h();
        }
    }

    public SignOutClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
