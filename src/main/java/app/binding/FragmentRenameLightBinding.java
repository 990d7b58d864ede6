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

/**
 * The same four fields as FragmentRenameFanBinding, but the guidelines come first in the argument list
 * rather than third.
 */
public final class FragmentRenameLightBinding {
    public final NeumorphButton actionButton;
    /**
     * inputEditText holds renameLightInput and inputLayout holds renameLightInputLayout.
     */
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialToolbar toolbar;

    /**
     * Argument order differs from FragmentRenameFanBinding. Copying a call site from that class would
     * misplace every view.
     */
    public FragmentRenameLightBinding(ConstraintLayout rootView, Guideline guideline, Guideline secondGuideline,
            TextInputEditText inputEditText, TextInputLayout inputLayout, NeumorphButton actionButton,
            MaterialTextView textView, MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /** Binds fragment_rename_light by its view ids. */
    public static FragmentRenameLightBinding bind(View view) {
        // Here the guideline ids sort first, ahead of renameLightInput, which is why the
        // guidelines lead the argument list. The subtitle and title are passed and then dropped. A
        // missing id gives null.
        return new FragmentRenameLightBinding((ConstraintLayout) view, view.findViewById(R.id.renameLightGuidelineLeft),
                view.findViewById(R.id.renameLightGuidelineRight), view.findViewById(R.id.renameLightInput),
                view.findViewById(R.id.renameLightInputLayout), view.findViewById(R.id.renameLightSaveButton),
                view.findViewById(R.id.renameLightSubtitle), view.findViewById(R.id.renameLightTitle),
                view.findViewById(R.id.renameLightToolbar));
    }
}
