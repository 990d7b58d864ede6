/*
 * Supplies the intro slides to a ViewPager2 as a RecyclerView adapter. Each IntroData becomes one
 * page, inflated from the child layout and filled by its view holder with the slide's subtitle and
 * image.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.onboardprovisiondevice.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.gardevo.hunterWifiConnectAndroid.R

class ProvisioningIntroViewPagerAdapter(
    private val introSlides: List<IntroData>
) : RecyclerView.Adapter<ProvisioningIntroViewPagerAdapter.ViewPagerViewHolder>() {

    override fun getItemCount(): Int {
        return introSlides.size
    }

    override fun onBindViewHolder(
        holder: ViewPagerViewHolder, position: Int
    ) {
        // The position indexes introSlides directly, so it always lies between 0 and
        // getItemCount() - 1.
        holder.bind(introSlides[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        return ViewPagerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_provisioning_intro_viewpager_child,
                parent,
                false
            )
        )
    }

    /**
     * Looks up the two child views once when the holder is created, so bind only sets text and
     * image each time a recycled holder is reused.
     */
    class ViewPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val subtitle: MaterialTextView = itemView.findViewById(R.id.introChildSubTitle)
        private val image: ImageView = itemView.findViewById(R.id.introChildImage)

        fun bind(introSlide: IntroData) {
            subtitle.text = introSlide.subtitle
            image.setImageResource(introSlide.image)
        }

    }

}
