/*
 * Hosts the settings screen: the outer fragment binds its layout, wires the toolbar and action
 * button, and places a nested preference fragment in the content container. Clicks on preference
 * rows are routed by key to a navigation action, to an instruction dialog whose continue button
 * opens an external app or web page, or to a single-choice theme dialog. One dialog at a time is
 * tracked through the shared AppGlobals.instance slot. Each branch dismisses and clears that slot
 * before showing a new dialog, and the outer fragment clears it when its view is destroyed. The
 * chosen theme is stored as a list index and mapped to an AppCompat night mode.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardevo.hunterWifiConnectAndroid.R
import app.core.AppGlobals
import app.core.CancelClickListener
import app.core.DismissClickListener
import app.core.FunctionClickListener
import app.core.PositionCallbackClickListener
import app.core.PositionClickListener
import app.binding.FragmentSettingsBinding
import app.prefs.PreferenceStore
import app.ui.settings.PrivacyPolicyClickListener
import app.ui.settings.SettingsFragmentBase
import app.ui.settings.SettingsNavigateHomeClickListener
import app.ui.settings.SettingsPreferenceFragmentBase
import app.wifi.setup.logMessage as logDebug
import kotlin.jvm.internal.Ref

class SettingsFragment : SettingsFragmentBase(R.layout.fragment_settings) {

    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through safe calls, so
     * nothing runs against a cleared binding.
     */
    var binding: FragmentSettingsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any dialog opened from a settings row and clears the shared slot so it does
        // not outlive the view; dropping the binding keeps no reference to the destroyed view
        // tree.
        AppGlobals.instance?.dismiss()
        AppGlobals.instance = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSettingsBinding.bind(view)
        binding?.toolbar?.setNavigationOnClickListener(SettingsNavigateHomeClickListener(view))

        binding?.titleView?.text = "v2.6.0"

        binding?.actionButton?.setOnClickListener(PrivacyPolicyClickListener(this))

          // Uses replace rather than add, so a view recreated after a configuration change ends up
          // with a single preference fragment in R.id.content instead of a stacked one.
          childFragmentManager.beginTransaction()
            .replace(R.id.content, SettingsPreferenceFragment())
            .commit()

    }

    class SettingsPreferenceFragment : SettingsPreferenceFragmentBase() {
        /**
         * Must be assigned before the theme row is clicked; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedPreferences: PreferenceStore

        /**
         * The known keys are handled only for their side effects, and the base result is always
         * returned, so unknown keys and the default click handling still apply.
         */
        override fun onPreferenceTreeClick(preference: Preference): Boolean {

            when (preference.key) {
                "HUNTER_SIMPLE_CONNECT_PROFILE_SCREEN" -> {
                    view?.let {
                        // Navigation throws when, for example, the current destination has no such
                        // action; the error is logged and the click is otherwise ignored.
                        try {
                            it.findNavController()
                                .navigate(R.id.action_settingsFragment_to_editProfileFragment)
                        } catch (e: Exception) {
                            "failed to go to destination | $e".logDebug("go")
                        }
                    }
                }

                "HUNTER_SIMPLE_CONNECT_GOOGLE_KEY" -> {

                    "HUNTER_SIMPLE_CONNECT_GOOGLE_KEY".logDebug("clicked")

                    val googleHomeInstructionsTitle = getString(R.string.settings_google_home_title)
                    val googleHomeInstructionsMessage =
                        getString(R.string.settings_google_home_subtitle)

                    contextWrapper?.let {
                        // Closes any earlier dialog before the new one is stored in the shared
                        // slot, so at most one tracked dialog is open.
                        AppGlobals.instance?.dismiss()
                        AppGlobals.instance = null

                        val dialogBuilder = MaterialAlertDialogBuilder(it, R.style.AppTheme_MaterialAlertDialog).apply {
                            setTitle(googleHomeInstructionsTitle)
                            setMessage(googleHomeInstructionsMessage)
                        }

                        // Continue is wired to navigateToHomeApp; Close uses the shared dismiss
                        // listener.
                        dialogBuilder.setPositiveButton(it.getString(R.string.continue_), FunctionClickListener(::navigateToHomeApp))
                        dialogBuilder.setNegativeButton(it.getString(R.string.close_), DismissClickListener.INSTANCE)
                        AppGlobals.instance = dialogBuilder.show()
                    }
                }

                "HUNTER_SIMPLE_CONNECT_ALEXA_KEY" -> {

                    "HUNTER_SIMPLE_CONNECT_ALEXA_KEY".logDebug("clicked")

                    val alexaInstructionsTitle = getString(R.string.settings_alexa_title)
                    val alexaInstructionsMessage = getString(R.string.settings_alexa_subtitle)

                    this.contextWrapper?.let {
                        AppGlobals.instance?.dismiss()
                        AppGlobals.instance = null

                        val dialogBuilder = MaterialAlertDialogBuilder(it, R.style.AppTheme_MaterialAlertDialog).apply {
                            setTitle(alexaInstructionsTitle)
                            setMessage(alexaInstructionsMessage)
                        }

                        dialogBuilder.setPositiveButton(it.getString(R.string.continue_),FunctionClickListener(::navigateToAlexSkill))
                        dialogBuilder.setNegativeButton(it.getString(R.string.close_),DismissClickListener.INSTANCE)
                        AppGlobals.instance = dialogBuilder.show()
                    }

                }

                "HUNTER_SIMPLE_CONNECT_THEME_KEY" -> {

                    "HUNTER_SIMPLE_CONNECT_THEME_KEY".logDebug("clicked")

                    // Falls back to 2 when no theme was saved, which preselects the third list
                    // entry, the follow-system mode in setAppThemeMode.
                    val lastAppTheme = sharedPreferences.preferences.getInt(
                        "HUNTER_SIMPLE_CONNECT_APP_THEME",
                        2
                    )

                    this.contextWrapper?.let {
                        AppGlobals.instance?.dismiss()
                        AppGlobals.instance = null

                        // position picked in the list, applied when OK is pressed
                        val dialogOptionPressed = Ref.ObjectRef<Int?>()

                        val dialogBuilder = MaterialAlertDialogBuilder(it, R.style.AppTheme_MaterialAlertDialog).apply {
                            setTitle(it.getString(R.string.themes_))
                            val themeAppArray = it.resources.getStringArray(R.array.appThemeEntries)

                            // The stored index doubles as the checked row, so the saved index and
                            // the entry order in R.array.appThemeEntries must stay aligned.
                            setSingleChoiceItems(themeAppArray, lastAppTheme, PositionClickListener(dialogOptionPressed))
                        }

                        // OK is wired to setAppThemeMode together with the shared reference; a
                        // null in that reference makes setAppThemeMode do nothing.
                        dialogBuilder.setPositiveButton(it.getString(R.string.ok_),PositionCallbackClickListener(::setAppThemeMode, dialogOptionPressed))

                        dialogBuilder.setNegativeButton(it.getString(R.string.cancel_),CancelClickListener.INSTANCE)

                        AppGlobals.instance = dialogBuilder.show()
                    }
                }

            }

            return super.onPreferenceTreeClick(preference)
        }

        /**
         * Saves the index and then applies the matching night mode. For example, index 1 is stored
         * and switches to MODE_NIGHT_NO, and any index outside 0..2 selects
         * MODE_NIGHT_AUTO_BATTERY. A null index leaves both the stored value and the mode
         * untouched.
         */
        private fun setAppThemeMode(themeIndex: Int?) {
            themeIndex?.let {
                sharedPreferences.editor.putInt(
                    "HUNTER_SIMPLE_CONNECT_APP_THEME",
                    it
                )
                sharedPreferences.editor.apply()
                // list position -> night mode
                when (it) {
                    0 -> AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES
                    )

                    1 -> AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO
                    )

                    2 -> AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    )

                    else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }

        private fun navigateToHomeApp() {
            // The result is null when the package is not installed or has no launcher entry, and
            // also when contextWrapper is null; both cases take the else branch.
            val launchIntent = contextWrapper?.packageManager?.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
            if (launchIntent != null) {
                // requireContext throws if the fragment has been detached by the time the button
                // is pressed; only ActivityNotFoundException is caught here.
                try { ContextCompat.startActivity(requireContext(), launchIntent, null) }
                catch (e: ActivityNotFoundException) {
                    "failed to open google home app - $e".logDebug("navigateToHomeApp")
                    Toast.makeText(contextWrapper,"Unable to open Google Home app",Toast.LENGTH_SHORT).show()
                }
            } else {
                // When no launch intent is available, a store listing for the same package is
                // opened in a viewer instead.
                val googleHomeAppPlayStoreLink = "https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"
                val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleHomeAppPlayStoreLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try { ContextCompat.startActivity(requireContext(), launchIntent, null) }
                catch (e: ActivityNotFoundException) {
                    "failed to open google home app - $e".logDebug("navigateToHomeApp")
                    Toast.makeText(contextWrapper,"Unable to open Google Home app",Toast.LENGTH_SHORT).show()
                }
            }
        }

        private fun navigateToAlexSkill() {
            val link = "https://www.amazon.com/Smart-Ceiling-Fan/dp/B06ZXYF8P2/ref=cm_cr_arp_d_product_top?ie=UTF8"
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than on top of this
            // activity's stack.
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no installed app can handle the link, the failure is logged and a toast asks the
            // user to search for the skill by name.
            try { ContextCompat.startActivity(requireContext(), launchIntent, null) }
            catch (e: ActivityNotFoundException) {
                "failed to open alexa skill page".logDebug("navigateToAlexSkill")
                Toast.makeText(contextWrapper,"Unable to open skill page, please search 'simple connect' in alexa app",Toast.LENGTH_SHORT).show()
            }
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Inflates the preference rows whose keys are matched in onPreferenceTreeClick.
            setPreferencesFromResource(R.xml.fragment_settings_host, rootKey)
        }

    }

}
