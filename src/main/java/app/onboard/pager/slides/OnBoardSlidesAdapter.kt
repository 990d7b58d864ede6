/*
 * RecyclerView adapter for the onboarding pager. Each OnBoardData in the list becomes one page,
 * inflated from the child layout, and its title, subtitle and image are bound by position.
 */
package app.onboard.pager.slides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.data.model.OnBoardData

class OnBoardSlidesAdapter(
    private val slides: List<OnBoardData>
): RecyclerView.Adapter<OnBoardSlidesAdapter.OnBoardSlideViewHolder>() {

    /**
     * Looks up the three child views once per inflated page, so that binding only has to set their
     * values.
     */
    class OnBoardSlideViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val titleView = itemView.findViewById<MaterialTextView>(R.id.onBoardingChildTitle)
        val subtitleView = itemView.findViewById<MaterialTextView>(R.id.onBoardingChildSubTitle)
        val imageView = itemView.findViewById<ImageView>(R.id.onBoardingChildImage)
    }

    override fun getItemCount(): Int = slides.size

    override fun onBindViewHolder(holder: OnBoardSlideViewHolder, position: Int) {
        val item = slides[position]
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle
        // item.image is used as a drawable resource id.
        holder.imageView.setImageResource(item.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardSlideViewHolder {
        val v = LayoutInflater.from(parent.context)
           .inflate(R.layout.fragment_onboard_viewpager_child, parent, false)
        return OnBoardSlideViewHolder(v)
    }
}
