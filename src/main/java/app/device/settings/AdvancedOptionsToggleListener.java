/*
 * Shows or hides the advanced-options section of the device detail screen on each click, using the
 * section's current visibility as the toggle state and keeping the scroll view's position and
 * scrolling in step with it.
 */
package app.device.settings;

import android.view.View;

import app.binding.FragmentHomeDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AdvancedOptionsToggleListener implements View.OnClickListener {
    public final FragmentHomeDetailBinding binding;

    public AdvancedOptionsToggleListener(FragmentHomeDetailBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        FragmentHomeDetailBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        View contentLayout = binding.contentLayout;
        Intrinsics.checkNotNullExpressionValue(contentLayout, "detailAdvancedOptions");
        // Visibility 0 is View.VISIBLE, so any other value, INVISIBLE or GONE, counts as hidden
        // and the next click opens the section.
        boolean isAdvanceOptionVisible = contentLayout.getVisibility() == 0;
        if (isAdvanceOptionVisible) {
            binding.scrollView.smoothScrollTo(0, 0);
            binding.scrollView.setScrollingEnabled(false);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.scrollView.smoothScrollTo(0, binding.contentLayout.getTop());
            binding.scrollView.setScrollingEnabled(true);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

    }
}
