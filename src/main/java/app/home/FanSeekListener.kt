package app.home

import android.widget.SeekBar
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

/**
 * Sends the new fan speed to the view model when a drag on the
 * split-device fan seek bar ends on a different value.
 **/
class FanSeekListener(private val viewModel: HomeViewModel) : SeekBar.OnSeekBarChangeListener {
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
        // A drag that returns to its starting speed sends no change, e.g. 2 to 2.
        changed = (startProgress != stopProgress)

        DebugLog.log("oldValue : $startProgress", "hasSplitDevice -> fan")
        DebugLog.log("newValue : $stopProgress", "hasSplitDevice -> fan")
        DebugLog.log("differentValues : $changed", "hasSplitDevice -> fan")

        // A null seek bar gives a null stop value and no speed is sent.
        if (changed == true) stopProgress?.let { viewModel.beginHomeToggleSpeed(it) }
    }
}
