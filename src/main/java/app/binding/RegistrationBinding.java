package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

/**
 * Holds two edit texts but neither TextInputLayout. Field errors cannot be shown through this
 * binding.
 */
public final class RegistrationBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText firstInputEditText;
    public final MaterialButton materialButton;
    public final TextInputEditText secondInputEditText;
    public final MaterialToolbar toolbar;

    /**
     * firstInputEditText and secondInputEditText share a type and are separated by other
     * arguments. Passing them in the wrong slots would swap the two inputs without a compile
     * error.
     */
    public RegistrationBinding(ConstraintLayout rootView, NeumorphButton actionButton,
            TextInputEditText firstInputEditText, TextInputLayout firstInputLayout, MaterialButton materialButton,
            Guideline guideline, Guideline secondGuideline, TextInputEditText secondInputEditText,
            TextInputLayout secondInputLayout, MaterialTextView textView, MaterialTextView secondTextView,
            MaterialToolbar toolbar) {
        this.actionButton = actionButton;
        this.firstInputEditText = firstInputEditText;
        this.materialButton = materialButton;
        this.secondInputEditText = secondInputEditText;
        this.toolbar = toolbar;
    }
}
