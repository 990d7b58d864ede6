package app.editaccount.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.core.ActionClickListener;
import app.core.AppGlobals;
import app.core.IgnoreClickListener;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

/**
 * Asks the user to confirm account deletion before running the delete call.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
   public final EditProfileFragment fragment;

   public DeleteAccountClickListener(EditProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      EditProfileFragment fragment = this.fragment;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      b.x.c.l_2.e(fragment, "this$0");
      Context context = fragment.componentContext;
      SetupDeleteAccountCall func = new SetupDeleteAccountCall(fragment);
      String title = fragment.getString(R.string.edit_profile_delete_account);
      b.x.c.l_2.d(title, "getString(R.string.edit_profile_delete_account)");
      String message = fragment.getString(R.string.edit_profile_delete_account_message);
      b.x.c.l_2.d(message, "getString(R.string.edit_profile_delete_account_message)");
      b.x.c.l_2.e(func, "func");
      b.x.c.l_2.e(title, "title");
      b.x.c.l_2.e(message, "message");
      // Without a context, for example before attach, no dialog is shown and nothing is deleted.
      if (context != null) {
         // only one dialog is shown at a time
         e.b.c.q shownDialog = AppGlobals.instance;
         // Any dialog still held globally is dismissed first, so dialogs never stack.
         if (shownDialog != null) {
            shownDialog.dismiss();
            AppGlobals.instance = null;
         }

         f.d.a.d.n.b_2 alertDialogBuilder = new f.d.a.d.n.b_2(context, R.style.AppTheme_MaterialAlertDialog);
         AlertController.b_2 params = alertDialogBuilder.a_4;
         params.d = title;
         params.f = message;
         // Only OK runs the deletion; Cancel uses a listener that does nothing.
         alertDialogBuilder.j(context.getResources().getString(R.string.ok_), new ActionClickListener(func));
         alertDialogBuilder.i(context.getResources().getString(R.string.cancel_), IgnoreClickListener.INSTANCE);
         // The new dialog is stored so the next click can dismiss it.
         AppGlobals.instance = alertDialogBuilder.h();
      }

   }
}
