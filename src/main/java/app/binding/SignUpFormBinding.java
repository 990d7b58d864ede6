/*
 * Binds the first create-account step: first- and last-name fields with their layouts, a next
 * button, a progress indicator and a toolbar. bind resolves twelve child ids and hands them to the
 * constructor, which keeps seven views and drops the guidelines and three text views.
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

/** Binding for the sign-up form layout with two input fields and a submit button. */
public final class SignUpFormBinding {

  /**
   * Holds the createAccountStep1NextBtn view.
   */
  @NonNull public final NeumorphButton submitButton;

  @NonNull public final TextInputEditText firstNameInput;

  /**
   * The layout around firstNameInput, looked up by its own id.
   */
  @NonNull public final TextInputLayout firstNameLayout;

  @NonNull public final TextInputEditText lastNameInput;

  /**
   * The layout around lastNameInput.
   */
  @NonNull public final TextInputLayout lastNameLayout;

  @NonNull public final LinearProgressIndicator progressIndicator;

  @NonNull public final MaterialToolbar toolbar;

  /**
   * The submit button comes after the name fields in the parameter list, unlike the field
   * order; texts and guidelines are not kept.
   */
  public SignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText firstNameInput,
      @NonNull TextInputLayout firstNameLayout, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputLayout lastNameLayout, @NonNull NeumorphButton submitButton,
      @NonNull MaterialTextView footer,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar) {
    // bind passes the left guideline as endGuideline, the right as startGuideline, the position
    // counter as footer and the subtitle as summary. None of these is stored.
    this.submitButton = submitButton;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  public static SignUpFormBinding bind(View view) {
    // Arguments follow the constructor's parameter order exactly, not the field order. Because
    // pairs of parameters share the TextInputEditText and TextInputLayout types, a swap here would
    // compile and bind the wrong field.
    return new SignUpFormBinding((ConstraintLayout) view, view.findViewById(R.id.createAccountStep1FirstNameEntry),
        view.findViewById(R.id.createAccountStep1FirstNameEntryLayout), view.findViewById(R.id.createAccountStep1GuidelineLeft),
        view.findViewById(R.id.createAccountStep1GuidelineRight), view.findViewById(R.id.createAccountStep1LastNameEntry),
        view.findViewById(R.id.createAccountStep1LastNameEntryLayout), view.findViewById(R.id.createAccountStep1NextBtn),
        view.findViewById(R.id.createAccountStep1PositionCounter), view.findViewById(R.id.createAccountStep1ProgressBar),
        view.findViewById(R.id.createAccountStep1Subtitle), view.findViewById(R.id.createAccountStep1Title),
        view.findViewById(R.id.createAccountStep1Toolbar));
  }
}
