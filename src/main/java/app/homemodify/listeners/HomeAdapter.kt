/*
 * Shows a list of homes in a RecyclerView, one label row per home. The ListAdapter diffs submitted
 * lists with HomeDiffCallback, which matches rows by uuid. Each new row is inflated through the
 * view holder's companion factory. Each bind sets the label text and a click listener built from
 * the holder and that home.
 */
package app.homemodify.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemHomeModifyBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home

class HomeAdapter(val _viewModel: HomeViewModel) : ListAdapter<Home, HomeAdapter.HomeViewHolder>(HomeDiffCallback()) {

    override fun onBindViewHolder(holder: HomeAdapter.HomeViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
        // The holder also stores the bound name in its own field, which is overwritten on every
        // rebind because holders are recycled.
        holder.name = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeAdapter.HomeViewHolder {
        var factory = HomeAdapter.HomeViewHolder.Companion
        return factory.from(parent, _viewModel)
    }

    class HomeViewHolder(val binding: RecyclerItemHomeModifyBinding, val  _viewModel: HomeViewModel) : RecyclerView.ViewHolder(binding.root) {

		fun bind(home: Home) {
			binding.label.text = home.name
			binding.label.setOnClickListener(HomeEditClickListener(this, home))
		}
		var name: String? = null
        companion object {
            fun from(parent: ViewGroup, _viewModel: HomeViewModel): HomeViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RecyclerItemHomeModifyBinding.inflate(layoutInflater, parent, false)
                return HomeViewHolder(binding, _viewModel)
            }
        }
	}
}
