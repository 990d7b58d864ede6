/*
 * Inflates the recycler_item_home_modify row and keeps its LinearLayout root and
 * homeModifyItemLabel text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.gardevo.hunterWifiConnectAndroid.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding for a list row with a label. */
public final class RecyclerItemHomeModifyBinding {

  @NonNull public final LinearLayout root;

  @NonNull public final TextView label;

  public RecyclerItemHomeModifyBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  /** Inflates the row (recycler_item_home_modify). */
  public static RecyclerItemHomeModifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater.inflate returns parent rather than the row, so the
    // cast and the label lookup then apply to parent. Passing false yields the row itself.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.recycler_item_home_modify, parent, attachToParent);
    return new RecyclerItemHomeModifyBinding(root, root.findViewById(R.id.homeModifyItemLabel));
  }
}
