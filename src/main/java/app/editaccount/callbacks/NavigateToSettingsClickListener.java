package app.editaccount.callbacks;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;

/**
 * Navigates from the edit profile screen to settings.
 */
public final class NavigateToSettingsClickListener implements View.OnClickListener {
   public final View targetView;

   public NavigateToSettingsClickListener(View targetView) {
      this.targetView = targetView;
   }

   @Override
   public final void onClick(View view) {
      View targetView = this.targetView;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      b.x.c.l_2.e(targetView, "$view");

      // Navigation can throw, for example when no NavController is found or the action is not
      // valid from the current destination; the failure is logged instead of crashing the app.
      try {
         b.x.c.l_2.f(targetView, "$this$findNavController");
         NavController navController = e.j.b.e_2.p(targetView);
         b.x.c.l_2.b(navController, "Navigation.findNavController(this)");
         navController.e(R.id.action_editProfileFragment_to_settingsFragment);
      } catch (Exception exception) {
         String failure = f.a.a.a.a.B("failed to go to destination | ", exception, "<this>", "go", "function");
         String logMessage = f.a.a.a.a.G(f.a.a.a.a.t("thread "), " | ", "go", " : ", failure);
         Object[] logArgs = new Object[0];
         p.a.a.d.a(logMessage, logArgs);
      }

   }
}
