/*
 * Handles the delete-account button by asking for confirmation in a Material dialog. The OK button
 * hands a SetupDeleteAccountCall for this fragment to ActionClickListener, and Cancel uses
 * IgnoreClickListener. The dialog is stored in the app-wide AppGlobals.instance, so opening this
 * one first dismisses any dialog still held in that field.
 */
package app.editaccount.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.core.ActionClickListener;
import app.core.AppGlobals;
import app.core.IgnoreClickListener;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountClickListener implements View.OnClickListener {
   public final EditProfileFragment fragment;

   public DeleteAccountClickListener(EditProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      EditProfileFragment fragment = this.fragment;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Context context = fragment.componentContext;
      // Built in advance so the positive button can carry it.
      SetupDeleteAccountCall func = new SetupDeleteAccountCall(fragment);
      String title = fragment.getString(R.string.edit_profile_delete_account);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.edit_profile_delete_account)");
      String message = fragment.getString(R.string.edit_profile_delete_account_message);
      Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.edit_profile_delete_account_message)");
      Intrinsics.checkNotNullParameter(func, "func");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      // Without a component context, for example before the fragment is attached, the click does
      // nothing and no dialog appears.
      if (context != null) {
         // only one dialog is shown at a time
         AlertDialog shownDialog = AppGlobals.instance;
         if (shownDialog != null) {
            shownDialog.dismiss();
            // Cleared right after dismissing, so the field never points to a dialog that is
            // already closed.
            AppGlobals.instance = null;
         }

         MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialAlertDialog);
         alertDialogBuilder.setTitle(title);
         alertDialogBuilder.setMessage(message);
         alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok_), new ActionClickListener(func));
         alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.cancel_), IgnoreClickListener.INSTANCE);
         // show() creates and displays the dialog; keeping it here lets the next dialog request
         // close this one.
         AppGlobals.instance = alertDialogBuilder.show();
      }

   }
}
