/*
 * Binds the second create-account step: email and password fields with their enclosing layouts, a
 * submit button, a progress indicator and a toolbar. bind resolves thirteen child ids in
 * constructor order. The constructor keeps those seven views and drops the guidelines and the four
 * text views.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

/**
 * Binding for the create-account email and password form with its submit button.
 */
public final class FragmentCreateAccountEmailAndPasswordBinding {

  /**
   * The createAccountStep2Btn view.
   */
  @NonNull public final NeumorphButton submitButton;

  @NonNull public final TextInputEditText emailInput;

  /**
   * The TextInputLayout around emailInput, taken from its own id,
   * createAccountStep2EmailEntryLayout. The input and its layout are kept as separate fields.
   */
  @NonNull public final TextInputLayout emailLayout;

  @NonNull public final TextInputEditText passwordInput;

  /**
   * Likewise the layout around passwordInput, taken from createAccountStep2PasswordEntryLayout.
   */
  @NonNull public final TextInputLayout passwordLayout;

  @NonNull public final LinearProgressIndicator progressIndicator;

  @NonNull public final MaterialToolbar toolbar;

  /**
   * Unlike the third-step binding, toolbar is the last parameter here and body comes before it.
   * bind maps the left guideline to endGuideline, the right to startGuideline, the position
   * counter to footer and TitleBody to body.
   */
  public FragmentCreateAccountEmailAndPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphButton submitButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull MaterialTextView footer,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView title, @NonNull MaterialTextView body,
      @NonNull MaterialToolbar toolbar) {
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  /**
   * Lookups are passed straight through without null checks, so an id absent from the layout
   * reaches the constructor as null.
   */
  public static FragmentCreateAccountEmailAndPasswordBinding bind(View view) {
    return new FragmentCreateAccountEmailAndPasswordBinding((ConstraintLayout) view, view.findViewById(R.id.createAccountStep2Btn),
        view.findViewById(R.id.createAccountStep2EmailEntry), view.findViewById(R.id.createAccountStep2EmailEntryLayout),
        view.findViewById(R.id.createAccountStep2GuidelineLeft), view.findViewById(R.id.createAccountStep2GuidelineRight),
        view.findViewById(R.id.createAccountStep2PasswordEntry), view.findViewById(R.id.createAccountStep2PasswordEntryLayout),
        view.findViewById(R.id.createAccountStep2PositionCounter), view.findViewById(R.id.createAccountStep2ProgressBar),
        view.findViewById(R.id.createAccountStep2Subtitle), view.findViewById(R.id.createAccountStep2Title),
        view.findViewById(R.id.createAccountStep2TitleBody), view.findViewById(R.id.createAccountStep2Toolbar));
  }
}
