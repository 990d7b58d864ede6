/*
 * Advances the onboarding pager by one page per click, and moves on to the main screen once the
 * last page is showing.
 */
package app.onboard.pager

import android.view.View
import com.gardevo.hunterWifiConnectAndroid.fragments.onboard.OnBoardFragment

class OnBoardNextClickListener(private val fragment: OnBoardFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        val pos = OnBoardFragment.startPosition
        val next = binding!!.viewPager.currentItem + 1
        val items = fragment.adapter?.itemCount as Int

        // With 3 slides, a click on index 2 gives next = 3, which is not below 3, so it navigates
        // to main instead.
        if (next < items) {
            val curr = binding.viewPager.currentItem + 1
            binding.viewPager.currentItem = curr
        } else {
            fragment.navigateToMain()
        }
    }

}
