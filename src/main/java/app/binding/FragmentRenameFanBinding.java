/*
 * Binds a rename form with an entry field and its input layout, a save button, a title, a subtitle
 * and a toolbar. Each is located by id on the inflated root and passed in parameter order. The
 * entry, its layout, the save button and the toolbar become public final fields.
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

/**
 * Identical in shape and argument order to FragmentForgotPasswordBinding. Neither of its two text views is
 * stored.
 */
public final class FragmentRenameFanBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialToolbar toolbar;

    /**
     * The order is entry, entry layout, left guideline, right guideline, save button, subtitle,
     * title, toolbar. bind supplies the ids in exactly that sequence.
     */
    public FragmentRenameFanBinding(ConstraintLayout rootView, TextInputEditText inputEditText, TextInputLayout inputLayout,
            Guideline guideline, Guideline secondGuideline, NeumorphButton actionButton, MaterialTextView textView,
            MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /** Binds fragment_rename_fan by its view ids. */
    public static FragmentRenameFanBinding bind(View view) {
        // The root must be a ConstraintLayout for the cast, and an id that is not found leaves the
        // matching field null.
        return new FragmentRenameFanBinding((ConstraintLayout) view, view.findViewById(R.id.renameFanEntry),
                view.findViewById(R.id.renameFanEntryLayout), view.findViewById(R.id.renameFanGuidelineLeft),
                view.findViewById(R.id.renameFanGuidelineRight), view.findViewById(R.id.renameFanSaveButton),
                view.findViewById(R.id.renameFanSubtitle), view.findViewById(R.id.renameFanTitle),
                view.findViewById(R.id.renameFanToolbar));
    }
}
