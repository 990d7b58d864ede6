/*
 * Binds the third create-account step, a ConstraintLayout with a toolbar, a progress indicator,
 * and login and resend buttons. bind resolves eleven child ids and passes them by position to the
 * constructor, which keeps those four views and drops the texts and guidelines.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

/**
 * Binding for a panel with a progress indicator and action buttons.
 */
public final class FragmentCreateAccountConfirmBinding {

  /**
   * The createAccountStep3LoginBtn view, a NeumorphButton rather than a MaterialButton like
   * secondaryButton.
   */
  @NonNull public final NeumorphButton primaryButton;

  @NonNull public final LinearProgressIndicator progressIndicator;

  /**
   * The createAccountStep3ResendBtn view.
   */
  @NonNull public final MaterialButton secondaryButton;

  @NonNull public final MaterialToolbar toolbar;

  /**
   * bind passes the left guideline as endGuideline and the right as startGuideline, the position
   * counter as footer, the subtitle as summary and the top text as body. Reordering either list
   * would silently rebind views of the same type.
   */
  public FragmentCreateAccountConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull NeumorphButton primaryButton, @NonNull MaterialTextView footer,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView body) {
    this.primaryButton = primaryButton;
    this.progressIndicator = progressIndicator;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  public static FragmentCreateAccountConfirmBinding bind(View view) {
    // No null checks are made, so a missing id becomes a null argument, and a view of a different
    // type throws ClassCastException here.
    return new FragmentCreateAccountConfirmBinding((ConstraintLayout) view, view.findViewById(R.id.createAccountStep3GuidelineLeft),
        view.findViewById(R.id.createAccountStep3GuidelineRight), view.findViewById(R.id.createAccountStep3LoginBtn),
        view.findViewById(R.id.createAccountStep3PositionCounter), view.findViewById(R.id.createAccountStep3ProgressBar),
        view.findViewById(R.id.createAccountStep3ResendBtn), view.findViewById(R.id.createAccountStep3Subtitle),
        view.findViewById(R.id.createAccountStep3Title), view.findViewById(R.id.createAccountStep3Toolbar),
        view.findViewById(R.id.createAccountStep3TopText));
  }
}
