package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.SurfaceViewOverlay;

/**
 * rootLayout is a later argument, not rootView. The first ConstraintLayout and contentLayout are
 * both discarded.
 */
public final class ScannerBinding {
    public final SurfaceViewOverlay overlay;
    public final PreviewView previewView;
    public final Chip chip;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout rootLayout;

    /**
     * Three ConstraintLayouts appear: rootView first, then rootLayout and contentLayout last. Only
     * the middle one, rootLayout, is stored.
     */
    public ScannerBinding(ConstraintLayout rootView, SurfaceViewOverlay overlay, AppCompatImageView imageView,
            MaterialTextView textView, MaterialTextView secondTextView, PreviewView previewView, Chip chip,
            MaterialToolbar toolbar, ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        this.overlay = overlay;
        this.previewView = previewView;
        this.chip = chip;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }
}
