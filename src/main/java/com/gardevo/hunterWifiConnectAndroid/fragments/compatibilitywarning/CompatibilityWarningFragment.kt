/*
 * Shows the compatibility warning layout and sets its bound button's click listener to a
 * NavigateHomeClickListener built from the root view. The binding is held only from onViewCreated
 * to onDestroyView.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.compatibilitywarning

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActionBinding
import app.compatibility.NavigateHomeClickListener
import com.gardevo.hunterWifiConnectAndroid.R

class CompatibilityWarningFragment : Fragment(R.layout.fragment_compatibility_warning) {

    private var binding: ActionBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActionBinding.bind(view)

        binding?.button?.setOnClickListener(NavigateHomeClickListener(view))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it here stops the fragment from keeping the destroyed view's binding after the
        // view is gone.
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
