/*
 * Opens a confirm dialog asking whether to combine devices. Confirming runs a CombineDeviceAction
 * bound to the fragment, and cancelling does nothing. The shared AppGlobals.instance slot holds
 * one dialog: any dialog already shown there is dismissed first, and the new one takes its place.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import app.core.AppGlobals;
import app.core.CallbackClickListener;
import app.core.NoOpClickListener;

public final class CombineDevicesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public CombineDevicesClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Context context = homeFragment.contextWrapper;
        CombineDeviceAction combineDeviceAction = new CombineDeviceAction(homeFragment);
        // With no context wrapper, as before the fragment is attached, the click is ignored and no
        // dialog appears.
        if (context != null) {
            // Clearing the slot before building keeps at most one of the dialogs that use this
            // slot on screen, so a second tap replaces the first dialog instead of stacking a new
            // one on it.
            AlertDialog dialog = AppGlobals.instance;
            if (dialog != null) {
                dialog.dismiss();
                AppGlobals.instance = null;
            }
            String string = context.getResources().getString(R.string.combine_devices_title);
            String string2 = context.getResources().getString(R.string.combine_devices_subtitle);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialAlertDialog);
            builder.setTitle(string).setMessage(string2);
            builder.setPositiveButton(context.getResources().getString(R.string.combine_), new CallbackClickListener(combineDeviceAction));
            builder.setNegativeButton(context.getResources().getString(R.string.cancel_), NoOpClickListener.INSTANCE);
            // show() both displays the dialog and returns it, so the slot holds the visible
            // instance for the next caller to dismiss.
            AppGlobals.instance = builder.show();
        }
    }
}
