/*
 * Binds a sign-in form looked up by id on the inflated root. It has two text entries with their
 * input layouts, a confirm button, a forgot password button, a title, a subtitle and a toolbar.
 * Five views are kept as fields: the confirm button, both entries, the forgot password button and
 * the toolbar.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentLoginBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText firstInputEditText;
    public final MaterialButton materialButton;
    public final TextInputEditText secondInputEditText;
    public final MaterialToolbar toolbar;

    /**
     * Parameter order follows the id order in bind. The email entry and its layout come before the
     * forgot password button and both guidelines, and only then the password entry. So
     * firstInputEditText is the email field and secondInputEditText the password field.
     */
    public FragmentLoginBinding(ConstraintLayout rootView, NeumorphButton actionButton,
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

    public static FragmentLoginBinding bind(View view) {
        // Each id is typed by the parameter in its position, so reordering the lookups means
        // reordering the constructor too. The cast assumes a ConstraintLayout root.
        return new FragmentLoginBinding((ConstraintLayout) view, view.findViewById(R.id.loginConfirmLoginBtn),
                view.findViewById(R.id.loginEmailEntry), view.findViewById(R.id.loginEmailEntryLayout),
                view.findViewById(R.id.loginForgotPasswordBtn), view.findViewById(R.id.loginGuidelineLeft),
                view.findViewById(R.id.loginGuidelineRight), view.findViewById(R.id.loginPasswordEntry),
                view.findViewById(R.id.loginPasswordEntryLayout), view.findViewById(R.id.loginSubtitle),
                view.findViewById(R.id.loginTitle), view.findViewById(R.id.loginToolbar));
    }
}
