/*
 * Inflates the recycler_item_room row and keeps its root and its roomModifyItemLabel text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.gardevo.hunterWifiConnectAndroid.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding for a room row with a label. */
public final class RecyclerItemRoomBinding {

  @NonNull public final LinearLayout root;

  @NonNull public final TextView label;

  public RecyclerItemRoomBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  /** Inflates the row (recycler_item_room). */
  public static RecyclerItemRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row itself is returned only when attachToParent is false. When it is true, inflate hands
    // back parent, which must then be a LinearLayout to pass the cast.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.recycler_item_room, parent, attachToParent);
    return new RecyclerItemRoomBinding(root, root.findViewById(R.id.roomModifyItemLabel));
  }
}
