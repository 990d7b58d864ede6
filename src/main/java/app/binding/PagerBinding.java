/*
 * Holds the views of a paged screen: a ViewPager2 with one button, a text and a toolbar. They are
 * passed straight to the constructor rather than found by id.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * The progress indicator and the three guidelines are accepted but not stored. FragmentProvisioningIntroViewpagerParentBinding,
 * which has a similar shape, does keep its indicator.
 */
public final class PagerBinding {
    public final MaterialButton button;
    public final MaterialTextView textView;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Argument order is root, pager, three guidelines, button, text, progress indicator, toolbar.
     * The single button fills the slot where FragmentProvisioningIntroViewpagerParentBinding takes
     * its first of two buttons.
     */
    public PagerBinding(ConstraintLayout rootView, ViewPager2 viewPager, Guideline guideline,
            Guideline secondGuideline, Guideline thirdGuideline, MaterialButton button, MaterialTextView textView,
            LinearProgressIndicator progressIndicator, MaterialToolbar toolbar) {
        this.viewPager = viewPager;
        this.button = button;
        this.textView = textView;
        this.toolbar = toolbar;
    }
}
