/*
 * Applies the same drag tracking to a light illumination seek bar. The values at touch start and
 * at release go into shared Ref holders, and beginHomeToggleIllumination is called only when they
 * differ.
 */
package app.device.settings

import android.widget.SeekBar
import app.wifi.setup.DebugLog
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel
import kotlin.jvm.internal.Ref

class IlluminationSeekListener(
    private val oldIllumination: Ref.ObjectRef<Int?>,
    private val newIllumination: Ref.ObjectRef<Int?>,
    private val illuminationChanged: Ref.BooleanRef,
    private val viewModel: HomeViewModel
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Intermediate progress is ignored, so no request is sent while the thumb is still moving.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        oldIllumination.element = seekBar?.progress.toString().toIntOrNull() ?: 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        newIllumination.element = seekBar?.progress.toString().toIntOrNull() ?: 0
        // != on Int? compares by value, so a drag from 40 that ends at 40 yields false.
        illuminationChanged.element = oldIllumination.element != newIllumination.element

        DebugLog.log("oldValue ${oldIllumination.element}", "setUpToggleIllumination")
        DebugLog.log("newValue ${newIllumination.element}", "setUpToggleIllumination")
        DebugLog.log("differentValues ${illuminationChanged.element}", "setUpToggleIllumination")

        if (illuminationChanged.element) {
            newIllumination.element?.let {
                // The value is already a non-null Int here, so the string round trip returns it
                // unchanged.
                viewModel.beginHomeToggleIllumination(it.toString().toIntOrNull() ?: 0)
            }
        }
    }
}
