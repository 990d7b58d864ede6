/*
 * Moves the provisioning intro pager to the next page on each click, or opens the provisioning
 * choice from the last page.
 */
package app.provision.intro

import android.view.View
import app.binding.FragmentProvisioningIntroViewpagerParentBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.IntroProvisioningFragment

class IntroNextClickListener(
    private val binding: FragmentProvisioningIntroViewpagerParentBinding,
    private val fragment: IntroProvisioningFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        val next = binding.viewPager.currentItem + 1
        val items = fragment.adapter.itemCount

        // With 4 pages, a click on index 3 gives next = 4, which is not below 4, so the choice
        // screen opens.
        if (next < items) {
            binding.viewPager.currentItem = next
        } else {
            fragment.goToProvisionChoice()
        }
    }
}
