/*
 * Binds an edit form with a text entry and its input layout, a done button, a remove button, a
 * title and a subtitle, using id lookups on an inflated root. Six views are kept as public final
 * fields. The root, both guidelines and the subtitle only fill constructor positions.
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

public final class FragmentHomeModifyDetailBinding {
    public final NeumorphButton button;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final MaterialButton materialButton;
    public final MaterialTextView textView;
    public final MaterialToolbar toolbar;

    /**
     * The two text views arrive in subtitle-then-title order, and the stored textView is the
     * second one, so it holds homeModifyDetailTitle. materialButton holds
     * homeModifyDetailRemoveButton, while button holds homeModifyDetailDoneButton.
     */
    public FragmentHomeModifyDetailBinding(ConstraintLayout rootView, NeumorphButton button, TextInputEditText inputEditText,
            TextInputLayout inputLayout, Guideline guideline, Guideline secondGuideline,
            MaterialButton materialButton, MaterialTextView firstTextView, MaterialTextView textView,
            MaterialToolbar toolbar) {
        this.button = button;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.materialButton = materialButton;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /** Looks the views up by the ids of fragment_home_modify_detail. */
    public static FragmentHomeModifyDetailBinding bind(View view) {
        // Nine lookups plus the cast root match the ten parameters one for one. A missing id
        // leaves that field null rather than failing here.
        return new FragmentHomeModifyDetailBinding((ConstraintLayout) view, view.findViewById(R.id.homeModifyDetailDoneButton),
                view.findViewById(R.id.homeModifyDetailEntry), view.findViewById(R.id.homeModifyDetailEntryLayout),
                view.findViewById(R.id.homeModifyDetailGuidelineLeft), view.findViewById(R.id.homeModifyDetailGuidelineRight),
                view.findViewById(R.id.homeModifyDetailRemoveButton), view.findViewById(R.id.homeModifyDetailSubtitle),
                view.findViewById(R.id.homeModifyDetailTitle), view.findViewById(R.id.homeModifyDetailToolbar));
    }
}
