/*
 * Binds a PIN entry step made of eight text fields in a container, a continue button, a title and
 * a toolbar. bind looks up fourteen views under the cast root and passes them in order. The
 * container, the button and the toolbar are the only fields.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentProvisioningEntryPinBinding {
    public final ConstraintLayout rootLayout;
    public final NeumorphButton actionButton;
    public final MaterialToolbar toolbar;

    /**
     * The eight fields arrive as pinEntryParentPin1 through pinEntryParentPin8, in firstField to
     * eighthField order, and this binding exposes none of them. rootView, the cast root, and
     * rootLayout, the pinEntryParentContainer view, are distinct views.
     */
    public FragmentProvisioningEntryPinBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, NeumorphButton actionButton,
            Guideline guideline, Guideline secondGuideline, TextInputEditText firstField,
            TextInputEditText secondField, TextInputEditText thirdField, TextInputEditText fourthField,
            TextInputEditText fifthField, TextInputEditText sixthField, TextInputEditText seventhField,
            TextInputEditText eighthField, MaterialTextView textView, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public static FragmentProvisioningEntryPinBinding bind(View view) {
        // The fourteen lookups after the cast root match parameters two to fifteen. The cast
        // requires a ConstraintLayout root.
        return new FragmentProvisioningEntryPinBinding((ConstraintLayout) view, view.findViewById(R.id.pinEntryParentContainer),
                view.findViewById(R.id.pinEntryParentContinueBtn), view.findViewById(R.id.pinEntryParentGuidelineLeft),
                view.findViewById(R.id.pinEntryParentGuidelineRight), view.findViewById(R.id.pinEntryParentPin1),
                view.findViewById(R.id.pinEntryParentPin2), view.findViewById(R.id.pinEntryParentPin3),
                view.findViewById(R.id.pinEntryParentPin4), view.findViewById(R.id.pinEntryParentPin5),
                view.findViewById(R.id.pinEntryParentPin6), view.findViewById(R.id.pinEntryParentPin7),
                view.findViewById(R.id.pinEntryParentPin8), view.findViewById(R.id.pinEntryParentTitle),
                view.findViewById(R.id.pinEntryParentToolbar));
    }
}
