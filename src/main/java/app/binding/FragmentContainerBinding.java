package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/** Binding for a frame layout that holds a fragment container view. */
public final class FragmentContainerBinding {

  @NonNull public final FrameLayout container;

  /**
   * The navigation host is accepted but not kept.
   */
  public FragmentContainerBinding(@NonNull FrameLayout container,
      @NonNull FragmentContainerView navigationHost) {
    this.container = container;
  }

}
