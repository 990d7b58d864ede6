package app.home

import android.widget.SeekBar
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

/**
 * Sends the new light brightness to the view model when a drag on the
 * split-device light seek bar ends on a different value.
 **/
class LightSeekListener(private val viewModel: HomeViewModel) : SeekBar.OnSeekBarChangeListener {
    /**
     * A drag always sets this first, so the 0 only applies before any touch.
     */
    private var startProgress: Int? = 0
    private var stopProgress: Int? = null
    private var changed: Boolean? = null

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        startProgress = seekBar?.progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        stopProgress = seekBar?.progress
        // A drag that ends on its start value sends nothing, e.g. 40 to 40.
        changed = (startProgress != stopProgress)

        DebugLog.log("oldValue : $startProgress", "hasSplitDevice -> light")
        DebugLog.log("newValue : $stopProgress", "hasSplitDevice -> light")
        DebugLog.log("differentValues : $changed", "hasSplitDevice -> light")

        // A null seek bar gives a null stop value and no brightness is sent.
        if (changed == true) stopProgress?.let { viewModel.beginHomeToggleIllumination(it) }
    }
}
