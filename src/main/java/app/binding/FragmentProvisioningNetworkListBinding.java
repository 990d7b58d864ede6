/*
 * Binds a network list screen with a RecyclerView, a rescan button, a SwipeRefreshLayout, a title,
 * a subtitle and a toolbar. bind fetches each by id on the inflated root and passes them in
 * parameter order. The list, the button, the refresh layout and the toolbar become fields.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;

public final class FragmentProvisioningNetworkListBinding {
    public final RecyclerView recyclerView;
    public final NeumorphButton button;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;

    /**
     * The RecyclerView comes before the NeumorphButton here, which is the reverse of FragmentRoomModifyBinding's
     * argument order.
     */
    public FragmentProvisioningNetworkListBinding(ConstraintLayout rootView, Guideline guideline, Guideline secondGuideline,
            RecyclerView recyclerView, NeumorphButton button, MaterialTextView textView,
            SwipeRefreshLayout refreshLayout, MaterialTextView secondTextView, MaterialToolbar toolbar) {
        this.recyclerView = recyclerView;
        this.button = button;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public static FragmentProvisioningNetworkListBinding bind(View view) {
        // The guidelines come first here. The subtitle id lands in textView and the title in
        // secondTextView, with the refresh layout between them, so the lookups must stay in
        // exactly this order when editing.
        return new FragmentProvisioningNetworkListBinding((ConstraintLayout) view, view.findViewById(R.id.provisioningListGuidelineLeft),
                view.findViewById(R.id.provisioningListGuidelineRight), view.findViewById(R.id.provisioningListRecyclerView),
                view.findViewById(R.id.provisioningListRescanBtn), view.findViewById(R.id.provisioningListSubtitle),
                view.findViewById(R.id.provisioningListSwipeRefresh), view.findViewById(R.id.provisioningListTitle),
                view.findViewById(R.id.provisioningListToolbar));
    }
}
