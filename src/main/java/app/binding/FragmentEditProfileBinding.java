/*
 * Binds the edit-profile layout: email and password entries, four buttons and a toolbar. bind
 * resolves seventeen child ids and passes them to the constructor, which keeps ten of them under
 * generic ordinal names. The mapping noted on each field is the only link between a field and the
 * view it holds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.gardevo.hunterWifiConnectAndroid.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the edit-profile form that shows multiple text fields and actions.
 */
public final class FragmentEditProfileBinding {

  /**
   * The editProfileDeleteAccountButton view.
   */
  @NonNull public final MaterialButton firstButton;

  /**
   * The editProfileEmailEntry field, whose layout is firstLayout.
   */
  @NonNull public final TextInputEditText firstInput;

  @NonNull public final TextInputLayout firstLayout;

  /**
   * The editProfileEmailUpdateButton view.
   */
  @NonNull public final MaterialButton secondButton;

  /**
   * The current-password entry. Its layout, passed as secondLayout, is not stored, unlike
   * firstLayout and thirdLayout.
   */
  @NonNull public final TextInputEditText secondInput;

  /**
   * The new-password entry, wrapped by thirdLayout.
   */
  @NonNull public final TextInputEditText thirdInput;

  @NonNull public final TextInputLayout thirdLayout;

  /**
   * The editProfilePasswordUpdateButton view.
   */
  @NonNull public final MaterialButton thirdButton;

  /**
   * The editProfileSignOutButton view.
   */
  @NonNull public final MaterialButton fourthButton;

  @NonNull public final MaterialToolbar toolbar;

  /**
   * bind passes editProfileBottomBar as buttonBarEnd, editProfileTopBar as buttonBarStart, the
   * email update title as subtitle, the password update title as title and the left guideline as
   * endGuideline. None of these is stored.
   */
  public FragmentEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonBarEnd,
      @NonNull MaterialButton firstButton, @NonNull TextInputEditText firstInput,
      @NonNull TextInputLayout firstLayout, @NonNull MaterialButton secondButton,
      @NonNull MaterialTextView subtitle, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextInputEditText secondInput,
      @NonNull TextInputLayout secondLayout, @NonNull TextInputEditText thirdInput,
      @NonNull TextInputLayout thirdLayout, @NonNull MaterialButton thirdButton,
      @NonNull MaterialTextView title, @NonNull MaterialButton fourthButton,
      @NonNull MaterialToolbar toolbar, @NonNull View buttonBarStart) {
    this.firstButton = firstButton;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondButton = secondButton;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.toolbar = toolbar;
  }

  public static FragmentEditProfileBinding bind(View view) {
    // All seventeen results go in unchecked, so a missing id becomes null and a view of the wrong
    // type throws ClassCastException.
    return new FragmentEditProfileBinding((ConstraintLayout) view, view.findViewById(R.id.editProfileBottomBar),
        view.findViewById(R.id.editProfileDeleteAccountButton), view.findViewById(R.id.editProfileEmailEntry),
        view.findViewById(R.id.editProfileEmailEntryLayout), view.findViewById(R.id.editProfileEmailUpdateButton),
        view.findViewById(R.id.editProfileEmailUpdateTitle), view.findViewById(R.id.editProfileGuidelineLeft),
        view.findViewById(R.id.editProfileGuidelineRight), view.findViewById(R.id.editProfilePasswordCurrentEntry),
        view.findViewById(R.id.editProfilePasswordCurrentEntryLayout), view.findViewById(R.id.editProfilePasswordNewEntry),
        view.findViewById(R.id.editProfilePasswordNewEntryLayout), view.findViewById(R.id.editProfilePasswordUpdateButton),
        view.findViewById(R.id.editProfilePasswordUpdateTitle), view.findViewById(R.id.editProfileSignOutButton),
        view.findViewById(R.id.editProfileToolbar), view.findViewById(R.id.editProfileTopBar));
  }
}
