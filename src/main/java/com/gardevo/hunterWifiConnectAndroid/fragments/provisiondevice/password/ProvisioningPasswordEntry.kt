/*
 * Collects the user's home Wi-Fi password while a device is being provisioned, but only once
 * fine-location permission is granted. Each resume re-checks the permission and either requests it
 * or sets up the screen. Setup checks the connected SSID, prefills any password already held in
 * the activity-scoped shared view model, and observes that view model's workflow state. Continue
 * works only after the SSID check passes; it stores the SSID, BSSID and password and starts
 * collection, and the observer then navigates on success or resets the state. The binding is valid
 * only from onViewCreated to onDestroyView.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.password

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.DeviceConnectionInfo
import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.ProvisioningSharedViewModel
import app.binding.FragmentProvisioningEntryNetworkBinding
import app.prefs.PreferenceStore
import app.wifi.setup.ApiConstants
import app.wifi.setup.go
import app.wifi.setup.logMessage as debug
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ProvisioningPasswordEntry : Hilt_ProvisioningPasswordEntry(R.layout.fragment_provisioning_entry_network) {
    private var _binding: FragmentProvisioningEntryNetworkBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so every UI helper must run
     * inside that window.
     */
    private val viewBinding get() = _binding!!

    private val provisioningViewModel: ProvisioningSharedViewModel by activityViewModels()
    /**
     * Null until setUpCurrentSSID runs; only true lets Continue act, so null and false are treated
     * the same.
     */
    private var validSSIDValue: Boolean? = null
    private var validPasswordEntry: String? = null
    @Inject lateinit var sharedPreferences: PreferenceStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProvisioningEntryNetworkBinding.bind(view)
        viewBinding.toolbar.apply {
            inflateMenu(R.menu.menu_cancel)
            // Cancel returns to the intro screen and consumes the click; any other item's result
            // comes from the superclass.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.cancel_item -> {
                        "cancel clicked".debug("ProvisioningPasswordEntry")
                        view.go(R.id.action_provisioningPasswordEntry_to_introProvisioningFragment)
                        true
                    }
                    else -> super.onOptionsItemSelected(it)
                }
            }
            // The toolbar's back arrow goes to the PIN entry step, not through the back stack.
            setNavigationOnClickListener {
                view.go(R.id.action_provisioningPasswordEntry_to_provisioningPinEntry)
            }
        }
    }

    override fun onRequestPermissionsResult(request: Int, permissions: Array<out String>, results: IntArray) {
        // 555 is the request code sent by requestNetworkPermission; results for any other code are
        // ignored.
        when (request) {
            555 -> {
                // An interrupted request delivers empty result arrays
                if (results.isNotEmpty() && results[0] == PackageManager.PERMISSION_GRANTED) showThisUI()
                else Toast.makeText(context, getString(R.string.info_unavailable_feature), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The permission can be revoked while the screen is paused, so it is checked again on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        shouldShowUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun shouldShowUI() {
        // A null context gives null, which is not GRANTED, so without a context the permission is
        // requested.
        if (context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) } != PackageManager.PERMISSION_GRANTED) {
            requestNetworkPermission()
        } else {
            "showUI -> granted".debug("showUI")
            showThisUI()
        }
    }

    /**
     * The listener is attached before the SSID check, but it reads validSSIDValue only when
     * tapped, so the check's result is what counts.
     */
    private fun showThisUI() {
        setUpContinueButton()

        setUpCurrentSSID()

        setUpCurrentPassword()

        // This runs on every resume, so the observer of the last resume goes first.
        provisioningViewModel.userWifiStatusWorkflow.removeObservers(viewLifecycleOwner)
        provisioningViewModel.userWifiStatusWorkflow.observe(viewLifecycleOwner) {
            when (it) {
                ProvisioningSharedViewModel.UserWifiStatusWorkflow.SUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA -> {
                    // LiveData redelivers its latest value to a new observer, so success is reset
                    // to NULL first; otherwise returning to this screen would navigate again. The
                    // reset also reaches the NULL branch, which restores the button.
                    provisioningViewModel.setUserWifiStatusWorkflow(ProvisioningSharedViewModel.UserWifiStatusWorkflow.NULL_FOUND_USER_N_COLLECTED_DATA)
                    view?.go(R.id.action_provisioningPasswordEntry_to_provisioningRegistration)
                }
                // Failure only resets the state; the NULL branch then hides the spinner and brings
                // back the Continue label.
                ProvisioningSharedViewModel.UserWifiStatusWorkflow.UNSUCCESSFULLY_FOUND_USER_N_COLLECTED_DATA -> {
                    provisioningViewModel.setUserWifiStatusWorkflow(ProvisioningSharedViewModel.UserWifiStatusWorkflow.NULL_FOUND_USER_N_COLLECTED_DATA)
                }
                ProvisioningSharedViewModel.UserWifiStatusWorkflow.NULL_FOUND_USER_N_COLLECTED_DATA -> {
                    // The idle state restores the button text and hides the spinner.
                    closeThisUI()
                }
                else -> {}
            }
        }
    }

    private fun closeThisUI() {
        viewBinding.actionButton.text = resources.getString(R.string.continue_)
        viewBinding.progressIndicator.isInvisible = true
    }

    private fun setUpCurrentSSID() {
        // The platform reports a UTF-8 network name wrapped in double quotes, which the checks
        // below must allow for.
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifi = wifiManager.connectionInfo
        viewBinding.run {
            // Only a leading quote is removed, so a name reported as "\"<prefix>…\"" still
            // matches; this case shows the error that asks the user to disconnect from the device.
            if (wifi.ssid.removePrefix("\"").startsWith("SIMPLEconnect Fan-", ignoreCase = true)) {
                validSSIDValue = false
                textView.setTextAppearance(R.style.AppTheme_TextView_Body_Alert)
                textView.text = getString(R.string.user_ssid_error_disconnect_from_device)
                return
            }
            // This is the platform's placeholder when location access is missing, so it must be
            // caught before the generic empty check.
            if (wifi.ssid == "<unknown ssid>") {
                validSSIDValue = false
                textView.setTextAppearance(R.style.AppTheme_TextView_Body_Alert)
                textView.text = getString(R.string.user_ssid_error_grant_location_permission)
                return
            }
            // The checks run in order and the first match wins; each one marks the SSID invalid
            // and shows its own alert text.
            if (wifi.ssid.isNullOrEmpty()) {
                validSSIDValue = false
                textView.setTextAppearance(R.style.AppTheme_TextView_Body_Alert)
                textView.text = getString(R.string.user_ssid_error_connect_to_wifi)
                return
            }
            validSSIDValue = true
            textView.setTextAppearance(R.style.AppTheme_TextView_Body)
            // The raw reported SSID, quotes included, is put into the subtitle.
            textView.text = getString(R.string.provisioning_password_current_network_subtitle, wifi.ssid)
        }
    }

    private fun setUpCurrentPassword() {
        // A null or empty stored password leaves whatever is already in the field.
        if (provisioningViewModel.userWifiPassword.value.isNullOrEmpty()) return
        viewBinding.inputEditText.setText(provisioningViewModel.userWifiPassword.value?.let {
            try { it.toString() } catch (e: Exception) { "Unknown" }
        } ?: "Unknown")
    }

    private fun setUpContinueButton() {
        viewBinding.actionButton.setOnClickListener {
            if (validSSIDValue == true) {
                "validSSIDValue $validSSIDValue".debug("setUpContinueButton")
                validatePassword()
            }
        }
    }

    private fun validatePassword() {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifi = wifiManager.connectionInfo
        // The field text is read on every tap, so edits made after a failed attempt are used.
        validPasswordEntry =  viewBinding.inputEditText.text.toString()

        // Only an empty entry is rejected; there is no length or character check.
        if (validPasswordEntry.isNullOrEmpty()) {
            viewBinding.inputLayout.error = getString( R.string.info_valid_password)
            return
        }
        // Clears any error left from an earlier empty attempt.
        viewBinding.inputLayout.error = null
        // Strip the quotes around the reported SSID
        val ssid = wifi.ssid?.let {
            // Only the double quotes around a reported SSID are
            // removed, so "Home" becomes Home.
            it.removeSurrounding("\"")
        }
        val bssid = wifi.bssid
        // SSID, BSSID and password are stored before collection starts, so the view model has them
        // once it runs.
        provisioningViewModel.setUserWifiInfoValue(DeviceConnectionInfo(ssid = ssid , bssid = bssid))
        provisioningViewModel.setUserWifiPasswordValue(validPasswordEntry.toString())
        val wifiName = wifi.ssid?.let {
            it.removeSurrounding("\"")
        }
        // The reported name "\"Home\"" is passed as Home, the same value stored in the SSID above.
        provisioningViewModel.beginCollectUserWifiInformation(wifiName!!)
        // The spinner and the searching label stay until the observer sees the state reset to
        // NULL.
        viewBinding.progressIndicator.isVisible = true
        viewBinding.actionButton.text = getString(R.string.provisioning_password_entry_searching)
    }

    private fun requestNetworkPermission() {
        // Both branches send the same request with code 555, which onRequestPermissionsResult
        // handles.
        when {
            // When a rationale is due, the permission is asked for again all the same.
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                "requestCameraPermission -> should show rationale".debug("requestNetworkPermission")
                requestPermissions(ApiConstants.permissions, 555)
            }
            else -> {
                "requestCameraPermission -> no rationale needed".debug("requestNetworkPermission")
                requestPermissions(ApiConstants.permissions,
                    555)
            }
        }
    }
}
