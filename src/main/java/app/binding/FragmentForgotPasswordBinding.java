/*
 * Holds the forgot-password screen's views, looked up by id from an inflated layout. bind finds
 * each view and passes it to the constructor, which keeps only the four views that callers read.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentForgotPasswordBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialToolbar toolbar;

    /**
     * Takes every view in the layout but keeps only the entry, its layout, the button and the
     * toolbar; the root, guidelines and texts are dropped.
     */
    public FragmentForgotPasswordBinding(ConstraintLayout rootView, TextInputEditText inputEditText, TextInputLayout inputLayout,
            Guideline guideline, Guideline secondGuideline, NeumorphButton actionButton, MaterialTextView textView,
            MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    public static FragmentForgotPasswordBinding bind(View view) {
        // findViewById returns null for an id that is not in the layout, and a null here reaches
        // the field unchanged. The root cast throws if the view is not a ConstraintLayout. The
        // subtitle is passed as textView and the title as secondTextView.
        return new FragmentForgotPasswordBinding((ConstraintLayout) view, view.findViewById(R.id.forgotPasswordEmailEntry),
                view.findViewById(R.id.forgotPasswordEmailEntryLayout), view.findViewById(R.id.forgotPasswordGuidelineLeft),
                view.findViewById(R.id.forgotPasswordGuidelineRight), view.findViewById(R.id.forgotPasswordResetPasswordBtn),
                view.findViewById(R.id.forgotPasswordSubtitle), view.findViewById(R.id.forgotPasswordTitle),
                view.findViewById(R.id.forgotPasswordToolbar));
    }
}
