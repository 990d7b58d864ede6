package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding for loading/progress sections that include an indicator and caption. */
public final class ProgressBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView progressText;

  /**
   * The progress icon is accepted but not kept, so callers can change only the caption.
   */
  public ProgressBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressIcon,
      @NonNull TextView progressText) {
    this.root = root;
    this.progressText = progressText;
  }

}
