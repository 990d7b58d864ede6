package app.home

import androidx.recyclerview.widget.DiffUtil
import com.mitenia.aylasdk.AylaDevice

/**
 * Items count as the same device when their dsn matches.
 */
class DeviceDiffCallback: DiffUtil.ItemCallback<AylaDevice>() {
    override fun areItemsTheSame(oldItem: AylaDevice, newItem: AylaDevice): Boolean {
        return oldItem.dsn == newItem.dsn
    }

    /**
     * Contents are also compared by dsn only, so a change in name or status on the same device
     * does not rebind its row.
     */
    override fun areContentsTheSame(oldItem: AylaDevice, newItem: AylaDevice): Boolean {
        return oldItem.dsn == newItem.dsn
    }
}
