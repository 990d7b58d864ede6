/*
 * Goes from the edit-profile screen to settings through the NavController found from the view
 * captured at construction. If navigation fails, it logs the failure instead of throwing.
 */
package app.editaccount.callbacks;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount.EditProfileFragment;
import androidx.navigation.Navigation;
import app.strings.StringHelper;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateToSettingsClickListener implements View.OnClickListener {
   public final View targetView;

   public NavigateToSettingsClickListener(View targetView) {
      this.targetView = targetView;
   }

   @Override
   public final void onClick(View view) {
      View targetView = this.targetView;
      int defaultValue = EditProfileFragment.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(targetView, "$view");

      try {
         Intrinsics.checkNotNullParameter(targetView, "$this$findNavController");
         // Uses the captured view, not the clicked one, to look up the NavController.
         NavController navController = Navigation.findNavController(targetView);
         Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this)");
         navController.navigate(R.id.action_editProfileFragment_to_settingsFragment);
      } catch (Exception exception) {
         String failure = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
         String logMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", failure);
         Object[] logArgs = new Object[0];
         Timber.d(logMessage, logArgs);
      }

   }
}
