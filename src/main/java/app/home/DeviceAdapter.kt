/*
 * Shows each AylaDevice as a row with a fan-light icon and a labelled button. The list adapter
 * diffs submitted lists through DeviceDiffCallback and builds holders by inflating the row layout
 * and finding its views by hand. Each bind then sets the row's icon, label and click handler from
 * the device at that position.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemHomeBinding
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton

class DeviceAdapter(private val viewModel: HomeViewModel) :
    ListAdapter<AylaDevice, DeviceAdapter.DeviceViewHolder>(DeviceDiffCallback()) {

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = getItem(position)
        val deviceName = device.productName.toString()
        val connectionStatus = device.connectionStatus.stringValue

        val binding = holder.binding

        // A null, empty or "Offline" status shows the off icon, and any other status shows the on
        // icon.
        if (connectionStatus.isNullOrEmpty() || connectionStatus == "Offline") {
            binding.icon.setImageResource(R.drawable.ic_hunter_fan_light_off)
        } else {
            binding.icon.setImageResource(R.drawable.ic_hunter_fan_light_on)
        }

        // The label is the name's text before the first ';'. If that text is longer than 14
        // characters it is cut to 11 plus "...", so a 16-character name shows its first 11
        // characters then "...".
        binding.button.text = deviceName.split(";").firstOrNull()?.let { if(it.length > 14) it.take(11) + "..." else it } ?: "Smart Device"
        // A new listener is set on every bind, so a recycled row never keeps the click target of
        // its previous device.
        binding.button.setOnClickListener(DeviceDetailClickListener(holder, device))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder.from(parent, viewModel)
    }

    class DeviceViewHolder(
        val binding: RecyclerItemHomeBinding,
        val viewModel: HomeViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup, viewModel: HomeViewModel): DeviceViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val view = layoutInflater.inflate(R.layout.recycler_item_home, parent, false)

                // A missing view fails at once, naming its resource ID, instead of leaving a null
                // view in the binding.
                val primary = view.findViewById<NeumorphButton>(R.id.recyclerHomeItemButton)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerHomeItemButton))
                val imageView = view.findViewById<ImageView>(R.id.recyclerHomeItemImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerHomeItemImage))

                // This cast requires the row layout's root to be a ConstraintLayout.
                val binding = RecyclerItemHomeBinding(view as ConstraintLayout, primary, imageView)
                return DeviceViewHolder(binding, viewModel)
            }
        }
    }
}
