/*
 * Gives typed access to the views of a form with one entry field, a save button, a title and a
 * toolbar. bind takes an already inflated root, looks each view up by id and hands them to the
 * constructor in parameter order, and the entry field, the save button and the toolbar are kept as
 * public final fields.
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

public final class FragmentHomeAddBinding {
    public final NeumorphButton actionButton;
    public final TextInputEditText inputEditText;
    public final MaterialToolbar toolbar;

    public FragmentHomeAddBinding(ConstraintLayout rootView, TextInputEditText inputEditText, TextInputLayout inputLayout,
            Guideline guideline, Guideline secondGuideline, NeumorphButton actionButton, MaterialTextView textView,
            MaterialToolbar toolbar) {
        this.inputEditText = inputEditText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    /** Looks the views up by the ids of fragment_home_add. */
    public static FragmentHomeAddBinding bind(View view) {
        // The cast requires the root to be a ConstraintLayout, else a ClassCastException is
        // thrown. An id absent from the tree yields null for its slot, so that field is null with
        // no error here.
        return new FragmentHomeAddBinding((ConstraintLayout) view, view.findViewById(R.id.homeAddEntry),
                view.findViewById(R.id.homeAddEntryLayout), view.findViewById(R.id.homeAddGuidelineLeft),
                view.findViewById(R.id.homeAddGuidelineRight), view.findViewById(R.id.homeAddSaveButton),
                view.findViewById(R.id.homeAddTitle), view.findViewById(R.id.homeAddToolbar));
    }
}
