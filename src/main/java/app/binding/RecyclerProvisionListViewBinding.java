/*
 * Wraps an already-inflated LinearLayout row and its provisionListItemLabel text. Unlike the other
 * row bindings, it inflates nothing.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding for a Wi-Fi network row with a label. */
public final class RecyclerProvisionListViewBinding {

  @NonNull public final LinearLayout root;

  @NonNull public final TextView label;

  public RecyclerProvisionListViewBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  public static RecyclerProvisionListViewBinding bind(@NonNull View view) {
    // The view passed in must be the row's LinearLayout root, or the cast throws.
    return new RecyclerProvisionListViewBinding((LinearLayout) view, view.findViewById(R.id.provisionListItemLabel));
  }
}
