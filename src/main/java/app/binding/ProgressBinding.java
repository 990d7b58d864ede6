/*
 * Inflates the dialog_registration_progress layout detached from any parent and keeps its
 * ConstraintLayout root and caption text. The progress icon is looked up and passed in but not
 * stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevo.hunterWifiConnectAndroid.R;

/** Binding for loading/progress sections that include an indicator and caption. */
public final class ProgressBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView progressText;

  public ProgressBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressIcon,
      @NonNull TextView progressText) {
    this.root = root;
    // The registrationProgressText view, the only child a caller can reach through this binding
    // after inflation.
    this.progressText = progressText;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_registration_progress, null, false);
    return new ProgressBinding(root, root.findViewById(R.id.registrationProgressIcon), root.findViewById(R.id.registrationProgressText));
  }
}
