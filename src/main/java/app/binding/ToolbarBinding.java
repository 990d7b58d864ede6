package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Only the toolbar is kept. rootView is ignored.
 */
public final class ToolbarBinding {
    public final MaterialToolbar toolbar;

    public ToolbarBinding(ConstraintLayout rootView, MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
