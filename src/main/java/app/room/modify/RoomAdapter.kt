/*
 * Shows rooms in a RecyclerView, one clickable label per room. RoomDiffCallback matches rows
 * across list updates by uuid. New rows come from the holder's companion factory with the shared
 * view model. Binding sets the label to the room name and attaches a RoomModifyClickListener for
 * that room.
 */
package app.room.modify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemRoomBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room

class RoomAdapter(val _viewModel: HomeViewModel) : ListAdapter<Room, RoomAdapter.RoomViewHolder>(RoomDiffCallback()) {

    override fun onBindViewHolder(holder: RoomAdapter.RoomViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
        holder.name = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomAdapter.RoomViewHolder {
        var factory = RoomAdapter.RoomViewHolder.Companion
        return factory.from(parent, _viewModel)
    }

    class RoomViewHolder(val binding: RecyclerItemRoomBinding, val  _viewModel: HomeViewModel) : RecyclerView.ViewHolder(binding.root) {

		fun bind(room: Room) {
			binding.label.text = room.name
			binding.label.setOnClickListener(RoomModifyClickListener(this, room))
		}
		/**
		 * The adapter sets this to the bound room's name after bind; a recycled holder keeps the
		 * previous name until its next bind.
		 */
		var name: String? = null
        companion object {
            fun from(parent: ViewGroup, _viewModel: HomeViewModel): RoomViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RecyclerItemRoomBinding.inflate(layoutInflater, parent, false)
                return RoomViewHolder(binding, _viewModel)
            }
        }
	}
}
