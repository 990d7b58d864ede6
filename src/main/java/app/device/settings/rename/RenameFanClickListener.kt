/*
 * Handles a rename tap. When the text field is not empty, it builds a new name from the typed
 * text, ";" and a suffix, then launches beginRenameFanCoroutine in the fragment's view model
 * scope.
 */
package app.device.settings.rename

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.FragmentRenameFanBinding
import app.homedevice.coroutines.beginRenameFanCoroutine
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan.RenameFanFragment
import kotlinx.coroutines.launch

class RenameFanClickListener(
    private val binding: FragmentRenameFanBinding,
    private val fragment: RenameFanFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Whitespace-only text is not empty, so it still passes this check.
        if (binding.inputEditText.text.toString().isNotEmpty()) {
            val model = fragment.getViewModel()
            // Requires a non-null device name, because the cast to String fails otherwise.
            val deviceName = fragment.device?.deviceName as String
            // Keep the part after ";" of the current name, or use the default one
            val identifier: String = if (deviceName.contains(";")) {
                // Example: "Patio;XYZ" with input "Den" gives "Den;XYZ". For "a;b;c", only "b" is
                // kept.
                val suffix = deviceName.split(";")[1]
                fragment.binding!!.inputEditText.text.toString() + ";" + suffix
            } else {
                fragment.binding!!.inputEditText.text.toString() + ";Acme Lamp"
            }

            model.viewModelScope.launch {
                beginRenameFanCoroutine(model, identifier)
            }
        }
    }
}
