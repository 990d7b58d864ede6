/*
 * Binds the settings layout and keeps three views: the app version text, the privacy-and-terms
 * button and the toolbar. bind also looks up a content frame, the footer, its divider and the
 * toolbar divider, which the constructor discards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.gardevo.hunterWifiConnectAndroid.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding for a header with a title, an action button and a toolbar. */
public final class FragmentSettingsBinding {

  /**
   * Holds the settingsAppVersion view despite its name.
   */
  @NonNull public final MaterialTextView titleView;

  /**
   * Holds the settingsPrivacyAndTerms view.
   */
  @NonNull public final MaterialButton actionButton;

  @NonNull public final MaterialToolbar toolbar;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout toolbarContainer, @NonNull MaterialTextView titleView,
      @NonNull LinearLayout actionGroup, @NonNull View actionGuideline,
      @NonNull MaterialButton actionButton, @NonNull MaterialToolbar toolbar,
      @NonNull View headerDivider) {
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  public static FragmentSettingsBinding bind(View view) {
    // The content id must be a FrameLayout and settingsFooter a LinearLayout, or the implicit
    // casts throw ClassCastException. The lookups are not null-checked.
    return new FragmentSettingsBinding((ConstraintLayout) view, view.findViewById(R.id.content),
        view.findViewById(R.id.settingsAppVersion), view.findViewById(R.id.settingsFooter),
        view.findViewById(R.id.settingsFooterDivider), view.findViewById(R.id.settingsPrivacyAndTerms),
        view.findViewById(R.id.settingsToolbar), view.findViewById(R.id.settingsToolbarDivider));
  }
}
