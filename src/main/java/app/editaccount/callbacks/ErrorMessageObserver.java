package app.editaccount.callbacks;

import android.view.View;

import app.wifi.connect.utils.SnackbarHelper;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

import app.scope.t;

/**
 * Shows each posted error string resource in a snackbar, then navigates to the landing screen.
 */
public final class ErrorMessageObserver implements t {
   public final EditProfileFragment fragment;

   public ErrorMessageObserver(EditProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object p0) {
      EditProfileFragment it = this.fragment;
      Integer error = (Integer)p0;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      b.x.c.l_2.e(it, "this$0");
      // A value of 0 means no error. A null value still gets through this check, so the intValue
      // calls below would throw on it.
      if (error == null || error.intValue() != 0) {
         View view = it.getView();
         b.x.c.l_2.d(error, "error");
         String string = it.getString(error.intValue());
         b.x.c.l_2.d(string, "getString(error)");
         SnackbarHelper.showSnackbar(view, string);
         it.navigateToLanding();
      }
   }
}
