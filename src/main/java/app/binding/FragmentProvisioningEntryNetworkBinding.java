/*
 * Binds a password entry step, found by id on the inflated root. It has a password box inside an
 * input layout, a continue button, a text for the current network, a progress bar, a title and a
 * toolbar. bind passes them in the constructor's order, and six become public final fields. Only
 * the root, the two guidelines and the title are left out.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentProvisioningEntryNetworkBinding {
    public final TextInputEditText inputEditText;
    public final NeumorphButton actionButton;
    public final MaterialTextView textView;
    public final TextInputLayout inputLayout;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialToolbar toolbar;

    /**
     * textView is the third argument, which bind fills with provisioningPasswordCurrentNetwork.
     * The title arrives eighth as secondTextView and only fills its position.
     */
    public FragmentProvisioningEntryNetworkBinding(ConstraintLayout rootView, TextInputEditText inputEditText,
            NeumorphButton actionButton, MaterialTextView textView, Guideline guideline, Guideline secondGuideline,
            TextInputLayout inputLayout, LinearProgressIndicator progressIndicator, MaterialTextView secondTextView,
            MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.actionButton = actionButton;
        this.textView = textView;
        this.inputLayout = inputLayout;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }

    public static FragmentProvisioningEntryNetworkBinding bind(View view) {
        // inputEditText comes from provisioningPasswordBox and inputLayout from
        // provisioningPasswordInputLayout. An id absent from the tree gives a null field with no
        // error at bind time.
        return new FragmentProvisioningEntryNetworkBinding((ConstraintLayout) view, view.findViewById(R.id.provisioningPasswordBox),
                view.findViewById(R.id.provisioningPasswordContinueBtn), view.findViewById(R.id.provisioningPasswordCurrentNetwork),
                view.findViewById(R.id.provisioningPasswordGuidelineLeft), view.findViewById(R.id.provisioningPasswordGuidelineRight),
                view.findViewById(R.id.provisioningPasswordInputLayout), view.findViewById(R.id.provisioningPasswordProgressBar),
                view.findViewById(R.id.provisioningPasswordTitle), view.findViewById(R.id.provisioningPasswordToolbar));
    }
}
