package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding for a list row with a label. */
public final class ListItemBinding {

  /**
   * Keeps the row root and its label for the caller to fill.
   */
  @NonNull public final LinearLayout root;

  @NonNull public final TextView label;

  public ListItemBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

}
