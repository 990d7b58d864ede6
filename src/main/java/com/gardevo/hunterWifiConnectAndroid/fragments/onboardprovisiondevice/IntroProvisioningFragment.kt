/*
 * Shows a three-page introduction to getting a device ready for provisioning. onViewCreated builds
 * the slide list, gives it to the pager adapter, and keeps a progress bar and "n/3" counter in
 * step with the selected page. Button and toolbar clicks go to listener objects that receive the
 * binding, this fragment or the view. The binding is non-null only between onViewCreated and
 * onDestroyView.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentProvisioningIntroViewpagerParentBinding
import app.provision.intro.IntroNextClickListener
import app.provision.intro.IntroProvisioningClickListener
import app.provision.intro.NavigateHomeClickListener
import app.wifi.setup.go
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.model.IntroData
import com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.model.ProvisioningIntroViewPagerAdapter

@Suppress("PrivatePropertyName")
class IntroProvisioningFragment : Fragment(R.layout.fragment_provisioning_intro_viewpager_parent) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view.
     */
    private var binding: FragmentProvisioningIntroViewpagerParentBinding? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProvisioningIntroViewPagerAdapter


    /**
     * Does nothing while the fragment has no view, because of the safe call.
     */
    fun goToProvisionChoice() {
        view?.go(R.id.action_introProvisioningFragment_to_provisionChoiceFragment)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProvisioningIntroViewpagerParentBinding.bind(view)

        // The order of this list fixes which slide appears at pager positions 0, 1 and 2, which
        // the page callback below maps to progress values.
        val introSliderItems = listOf(

            IntroData(
                resources.getString(R.string.intro_power_on_subtitle),
                R.drawable.ic_intro_powerup_device
            ),

            IntroData(
                resources.getString(R.string.intro_connect_subtitle),
                R.drawable.ic_intro_connect_device_to_home
            ),

            IntroData(
                resources.getString(R.string.intro_pairing_mode_subtitle),
                R.drawable.ic_intro_pairing_mode_device,

                )

        )

        adapter = ProvisioningIntroViewPagerAdapter(introSliderItems)

        // binding was assigned just above, so the assertion holds; the lambda parameter shadows
        // the field with that non-null value.
        binding!!.let { binding ->


            binding.viewPager.adapter = adapter


            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Only positions 0 to 2 are handled, matching the three slides. Progress goes
                    // 25, 50, then 100, so the last page shows a full bar.
                    when (position) {
                        0 -> {
                            binding.progressIndicator.progress = 25
                            binding.textView.text = "1/3"

                        }

                        1 -> {
                            binding.progressIndicator.progress = 50
                            binding.textView.text = "2/3"
                        }

                        2 -> {
                            binding.progressIndicator.progress = 100
                            binding.textView.text = "3/3"
                        }
                    }
                }
            }
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)


            // This listener receives both the binding and the fragment, while the second button's
            // listener receives only the fragment.
            binding.firstButton.setOnClickListener(
                IntroNextClickListener(
                    binding,
                    this@IntroProvisioningFragment
                )

            )
            binding.secondButton.setOnClickListener(
                IntroProvisioningClickListener(
                    this@IntroProvisioningFragment
                )
            )
            binding.toolbar.setNavigationOnClickListener(NavigateHomeClickListener(view))

        }

    }


}
