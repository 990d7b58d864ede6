package app.homemodify.listeners

import androidx.recyclerview.widget.DiffUtil
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home

class HomeDiffCallback() : DiffUtil.ItemCallback<Home>() {

    /**
     * Contents are judged by every field, so a renamed home with the same uuid is redrawn by the
     * diff alone.
     */
    override fun areContentsTheSame(oldItem: Home, newItem: Home): Boolean {
        return oldItem == newItem
    }


    /**
     * Two entries count as the same home when their uuids match.
     */
    override fun areItemsTheSame(oldItem: Home, newItem: Home): Boolean {
        return oldItem.uuid == newItem.uuid
    }
}
