/*
 * Binds a paged intro screen with a ViewPager2, next and skip buttons, a position counter text, a
 * progress bar and a toolbar, and keeps all six as fields. Three guidelines serve only as
 * constructor positions. bind resolves each view by id on the inflated root and hands them over in
 * parameter order.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProvisioningIntroViewpagerParentBinding {
    public final ViewPager2 viewPager;
    public final MaterialButton firstButton;
    public final MaterialTextView textView;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialButton secondButton;
    public final MaterialToolbar toolbar;

    /**
     * The guidelines arrive as bottom, left, then right. firstButton is the next button and
     * secondButton the skip button, with the counter text and the progress bar between them.
     */
    public FragmentProvisioningIntroViewpagerParentBinding(ConstraintLayout rootView, ViewPager2 viewPager, Guideline guideline,
            Guideline secondGuideline, Guideline thirdGuideline, MaterialButton firstButton,
            MaterialTextView textView, LinearProgressIndicator progressIndicator, MaterialButton secondButton,
            MaterialToolbar toolbar) {
        this.viewPager = viewPager;
        this.firstButton = firstButton;
        this.textView = textView;
        this.progressIndicator = progressIndicator;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }

    public static FragmentProvisioningIntroViewpagerParentBinding bind(View view) {
        // The ViewPager2 is looked up by introParentContainer. A view of another type under that
        // id would fail the cast when passed in.
        return new FragmentProvisioningIntroViewpagerParentBinding((ConstraintLayout) view, view.findViewById(R.id.introParentContainer),
                view.findViewById(R.id.introParentGuidelineBottom), view.findViewById(R.id.introParentGuidelineLeft),
                view.findViewById(R.id.introParentGuidelineRight), view.findViewById(R.id.introParentNextBtn),
                view.findViewById(R.id.introParentPositionCounter), view.findViewById(R.id.introParentProgressBar),
                view.findViewById(R.id.introParentSkipBtn), view.findViewById(R.id.introParentToolbar));
    }
}
