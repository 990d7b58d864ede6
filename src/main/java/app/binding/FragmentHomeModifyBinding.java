/*
 * Binds a layout holding a done button, a RecyclerView, two texts and a toolbar. bind looks each
 * up by id on the given root and passes them in constructor order. The button, the list and the
 * toolbar are kept as public final fields.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentHomeModifyBinding {
    public final NeumorphButton button;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * The same parameter shape and order as FragmentRoomModifyBinding. The two are interchangeable in structure
     * but are separate types.
     */
    public FragmentHomeModifyBinding(ConstraintLayout rootView, NeumorphButton button, Guideline guideline,
            Guideline secondGuideline, RecyclerView recyclerView, MaterialTextView textView,
            MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Looks the views up by the ids of fragment_home_modify. */
    public static FragmentHomeModifyBinding bind(View view) {
        // The subtitle id fills textView and the title id fills secondTextView, and both only take
        // positions. The cast requires the root to be a ConstraintLayout.
        return new FragmentHomeModifyBinding((ConstraintLayout) view, view.findViewById(R.id.homeModifyDoneButton),
                view.findViewById(R.id.homeModifyGuidelineLeft), view.findViewById(R.id.homeModifyGuidelineRight),
                view.findViewById(R.id.homeModifyRecyclerView), view.findViewById(R.id.homeModifySubtitle),
                view.findViewById(R.id.homeModifyTitle), view.findViewById(R.id.homeModifyToolbar));
    }
}
