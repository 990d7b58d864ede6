/*
 * Binds an inflated compatibility-warning ConstraintLayout and keeps only its continue button.
 * bind looks up the guidelines, title, subtitle, toolbar and button by id, and the constructor
 * discards all but the button.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding for a layout with a primary action button. */
public final class ActionBinding {

  @NonNull public final MaterialButton button;

  public ActionBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle,
      @NonNull MaterialToolbar toolbar) {
    this.button = button;
  }


  @NonNull
  public static ActionBinding bind(@NonNull View view) {
    // The root must be a ConstraintLayout or the cast throws. Each findViewById result goes to the
    // constructor unchecked, so a missing id arrives as null.
    return new ActionBinding((ConstraintLayout) view, view.findViewById(R.id.compatibilityWarningContinueBtn),
        view.findViewById(R.id.compatibilityWarningGuidelineRight), view.findViewById(R.id.compatibilityWarningGuidelineLeft),
        view.findViewById(R.id.compatibilityWarningTitle), view.findViewById(R.id.compatibilityWarningSubtitle),
        view.findViewById(R.id.compatibilityWarningToolbar));
  }
}
