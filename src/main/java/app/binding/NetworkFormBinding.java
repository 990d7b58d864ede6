package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

/**
 * Unlike the password form, this does not keep the TextInputLayout, so an error or hint cannot be
 * set through this binding.
 */
public final class NetworkFormBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText inputEditText;
    public final MaterialToolbar toolbar;

    /**
     * The inputLayout argument is accepted but dropped. Only the edit text, the action button and
     * the toolbar survive construction.
     */
    public NetworkFormBinding(ConstraintLayout rootView, TextInputEditText inputEditText, TextInputLayout inputLayout,
            Guideline guideline, Guideline secondGuideline, NeumorphButton actionButton, MaterialTextView textView,
            MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
}
