/*
 * Holds a row's root, icon and neumorphic button exactly as the caller supplies them. With no bind
 * or inflate method, the caller must look up the views itself.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

/** Binding for a panel containing a neumorphic button and an icon. */
public final class RecyclerItemHomeBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView icon;

  @NonNull public final NeumorphButton button;

  public RecyclerItemHomeBinding(@NonNull ConstraintLayout root, @NonNull NeumorphButton button,
      @NonNull ImageView icon) {
    this.root = root;
    this.button = button;
    this.icon = icon;
  }

}
