/*
 * Tracks one drag of a fan-speed seek bar and asks the view model for a new speed only when the
 * drag ends on a different value. The start value, end value and changed flag live in Ref holders
 * passed in, so whoever created them shares and can read the results. onStartTrackingTouch must
 * run before onStopTrackingTouch for the comparison to mean anything.
 */
package app.device.settings

import android.widget.SeekBar
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlin.jvm.internal.Ref

class FanSpeedSeekListener(
    private val oldSpeed: Ref.ObjectRef<Int?>,
    private val newSpeed: Ref.ObjectRef<Int?>,
    private val speedChanged: Ref.BooleanRef,
    private val viewModel: HomeViewModel
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // A null seek bar becomes the string "null", which fails to parse, so the stored value
        // falls back to 0.
        oldSpeed.element = seekBar?.progress.toString().toIntOrNull() ?: 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        newSpeed.element = seekBar?.progress.toString().toIntOrNull() ?: 0
        // Example: a drag from 2 to 4 sets the flag to true, while releasing back on 3 after
        // starting at 3 leaves it false and sends nothing.
        speedChanged.element = oldSpeed.element != newSpeed.element

        DebugLog.log("oldValue ${oldSpeed.element}", "setUpToggleSpeed")
        DebugLog.log("newValue ${newSpeed.element}", "setUpToggleSpeed")
        DebugLog.log("differentValues ${speedChanged.element}", "setUpToggleSpeed")

        if (speedChanged.element) {
            newSpeed.element?.let {
                viewModel.beginHomeToggleSpeed(it.toString().toIntOrNull() ?: 0)
            }
        }
    }
}
