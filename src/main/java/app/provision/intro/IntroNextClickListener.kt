package app.provision.intro

import android.view.View
import app.binding.FragmentProvisioningIntroViewpagerParentBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.IntroProvisioningFragment

/**
 * Same paging rule as onboarding; the last page's tap moves to the provisioning choice.
 */
class IntroNextClickListener(
    private val pagerBinding: FragmentProvisioningIntroViewpagerParentBinding,
    private val fragment: IntroProvisioningFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = pagerBinding
        val begin = IntroProvisioningFragment.INITIAL_INDEX
        val next = binding.viewPager.currentItem + 1
        val items = fragment.adapter?.itemCount as Int

        // Only the final page fails this check, so there the tap leaves the intro.
        if (next < items) {
            val curr = binding.viewPager.currentItem + 1
            binding.viewPager.currentItem = curr
        } else {
            fragment.goToProvisionChoice()
        }
    }
}
