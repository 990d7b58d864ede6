/*
 * Holds a done button, a RecyclerView and a toolbar for a modify screen, given directly as
 * constructor arguments rather than looked up from a root.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentRoomModifyBinding {
    public final NeumorphButton button;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * Only button, recyclerView and toolbar are assigned. The root, the two guidelines and the two
     * text views take positions only.
     */
    public FragmentRoomModifyBinding(ConstraintLayout rootView, NeumorphButton button, Guideline guideline,
            Guideline secondGuideline, RecyclerView recyclerView, MaterialTextView textView,
            MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
