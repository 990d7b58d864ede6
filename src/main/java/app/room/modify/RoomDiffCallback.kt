package app.room.modify

import androidx.recyclerview.widget.DiffUtil
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.roomedit.Room

class RoomDiffCallback() : DiffUtil.ItemCallback<Room>() {

    /**
     * Every field is compared, so a name change on an existing room triggers a rebind
     * through the diff.
     */
    override fun areContentsTheSame(oldItem: Room, newItem: Room): Boolean {
        return oldItem == newItem
    }


    override fun areItemsTheSame(oldItem: Room, newItem: Room): Boolean {
        return oldItem.uuid == newItem.uuid
    }
}
