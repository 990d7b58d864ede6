/*
 * Click handler that moves the bound ViewPager back one page.
 */
package app.onboard.pager;

import android.view.View;

import app.binding.PagerBinding;

public final class OnBoardPreviousClickListener implements View.OnClickListener {

	public final PagerBinding binding;

	public OnBoardPreviousClickListener(PagerBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onClick(View v) {
		final PagerBinding pagerBinding = binding;

		// Step back one page unless the first page is shown
		int current = pagerBinding.viewPager.getCurrentItem() - 1;
		// current is the target index. For example, on page 2 it is 1 and the pager moves there;
		// on page 0 it is -1 and nothing happens.
		if (current > -1) {
			pagerBinding.viewPager.setCurrentItem(pagerBinding.viewPager.getCurrentItem() - 1);
		}
	}

}
