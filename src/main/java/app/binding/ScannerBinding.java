/*
 * Binds a camera scan screen, found by id on the inflated root. It has a PreviewView with a
 * SurfaceViewOverlay, a chip, a list icon, two texts, a toolbar and two container slots. The
 * overlay, preview, chip, toolbar and one container slot become fields.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay.SurfaceViewOverlay;

public final class ScannerBinding {
    public final SurfaceViewOverlay overlay;
    public final PreviewView previewView;
    public final Chip chip;
    public final MaterialToolbar toolbar;
    /**
     * Holds the view with id selectFromListBtn, which bind passes as a ConstraintLayout. It is not
     * the root.
     */
    public final ConstraintLayout rootLayout;

    public ScannerBinding(ConstraintLayout rootView, SurfaceViewOverlay overlay, AppCompatImageView imageView,
            MaterialTextView textView, MaterialTextView secondTextView, PreviewView previewView, Chip chip,
            MaterialToolbar toolbar, ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        this.overlay = overlay;
        this.previewView = previewView;
        this.chip = chip;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    public static ScannerBinding bind(View view) {
        // The last lookup, provisionChoiceCameraContainer, goes to contentLayout. The conversion
        // into rootLayout succeeds only if the view under selectFromListBtn is a ConstraintLayout.
        return new ScannerBinding((ConstraintLayout) view, view.findViewById(R.id.provisionChoiceOverlay),
                view.findViewById(R.id.provisionChoiceListIcon), view.findViewById(R.id.provisionChoiceListText),
                view.findViewById(R.id.provisionChoiceScanText), view.findViewById(R.id.provisionChoicePreview),
                view.findViewById(R.id.provisionChoiceChip), view.findViewById(R.id.provisionChoiceToolbar),
                view.findViewById(R.id.selectFromListBtn), view.findViewById(R.id.provisionChoiceCameraContainer));
    }
}
