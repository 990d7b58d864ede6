/*
 * Inflates the activity_main layout and keeps its FrameLayout root, which getRoot exposes. The
 * navHostFragment container is looked up and passed in but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.gardevo.hunterWifiConnectAndroid.R;

/** Binding for a frame layout that holds a fragment container view. */
public final class FragmentContainerBinding {

  @NonNull public final FrameLayout container;

  public FragmentContainerBinding(@NonNull FrameLayout container,
      @NonNull FragmentContainerView navigationHost) {
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root detached and without parent layout
    // params, ready for the caller to attach.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_main, null, false);
    return new FragmentContainerBinding(root, root.findViewById(R.id.navHostFragment));
  }

}
