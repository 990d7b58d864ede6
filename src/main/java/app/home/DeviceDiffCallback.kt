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
     * Contents are compared by name and connection status, so a change in either on the same
     * device rebinds its row.
     */
    override fun areContentsTheSame(oldItem: AylaDevice, newItem: AylaDevice): Boolean {
        return oldItem.productName == newItem.productName && oldItem.connectionStatus == newItem.connectionStatus
    }
}
