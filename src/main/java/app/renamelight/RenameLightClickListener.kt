/*
 * Handles the rename button: a non-empty entry is combined with the prefix of the current device
 * name and sent as the new name on the view model's coroutine scope.
 */
package app.renamelight

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.FragmentRenameLightBinding
import app.homedevice.coroutines.beginRenameLightCoroutine
import com.mitenia.aylasdk.AylaDevice
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight.RenameLightFragment
import kotlinx.coroutines.launch

class RenameLightClickListener(val binding: FragmentRenameLightBinding, val fragment: RenameLightFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        val input = binding.inputEditText.text.toString()
        val fragment: RenameLightFragment = this.fragment
        if (input.length > 0) {
            val model: AylaDevice? = fragment.device
            val fixedString: String = model?.deviceName as String
            val deviceName: String
            // Device names are stored as "<prefix>;<light name>", only the light name is replaced
            if (fixedString.contains(";")) {
                // Example: a current name "Fan;Kitchen" with entry "Den" gives "Fan;Den". Only the
                // part before the first ";" is kept, so "A;B;C" becomes "A;Den".
                deviceName = StringBuilder().append(fixedString.split(";")[0]).append(";").append(fragment.binding!!.inputEditText.text.toString()).toString()
            } else {
                // A name without ";" gets a fixed default prefix, so the result always has the
                // prefix;name shape.
                deviceName = StringBuilder().append("Acme Breeze").append(";").append(fragment.binding!!.inputEditText.text.toString()).toString()
            }
            // Runs in the view model's scope, so the rename keeps going if this screen closes, and
            // its result comes back through the view model.
            fragment.getViewModel().viewModelScope.launch { beginRenameLightCoroutine(fragment.getViewModel(), deviceName) }
        }
    }
}
