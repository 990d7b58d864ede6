/*
 * Screen for the account-creation confirm step, built on an injected base with the
 * fragment_create_account_confirm layout. As soon as the view exists, it asks the activity-scoped
 * AuthenticationViewModel to start a resend-email request. It then wires the toolbar so that
 * cancel returns to the landing screen and the navigation icon goes back to step 2. It animates
 * the progress indicator from 50 to 100 and attaches listeners for login navigation and resending
 * the email. The view binding is held only from onViewCreated until onDestroyView, and every
 * binding!! access depends on that window.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.R
import app.binding.FragmentCreateAccountConfirmBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import app.wifi.setup.ProgressAnimation as ProgressBarAnimation
import app.createaccount.injection.CreateAccountConfirmFragmentBase
import app.createaccount.injection.ModelClickListener
import app.createaccount.injection.NavigateToLoginListener
import app.createaccount.injection.NavigateToStep2Listener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CreateAccountConfirmFragment : CreateAccountConfirmFragmentBase(R.layout.fragment_create_account_confirm) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Kept as the Lazy delegate, so each .value read returns the same activity-scoped instance
     * that the other account-creation fragments share.
     */
    private val viewModelDelegate = activityViewModels<AuthenticationViewModel>()

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: FragmentCreateAccountConfirmBinding? = null

    /**
     * Handles only cancel_item and passes every other menu id to onOptionsItemSelected, returning
     * its result.
     */
    private fun handleCancelItemClick(view: View, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cancel_item -> {
                try {
                    // NavController throws when the current destination has no such action, for
                    // example after a repeated tap, so the call is wrapped.
                    view.findNavController().navigate(R.id.action_createAccountStep3Fragment_to_landingFragment)
                } catch (e: Exception) {
                    // Navigation failures are logged instead of crashing
                    Timber.d("thread ${Thread.currentThread().name} | go : failed to go to destination | $e")
                }
                // Reports the click as consumed even when navigation failed and was only logged.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone, because the fragment instance can outlive
        // its view, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any binding!! below.
        this.binding = FragmentCreateAccountConfirmBinding.bind(view)

        // Start the resend email request
        viewModelDelegate.value.beginResendEmailRequest()

        // ToolBar configuration
        binding!!.toolbar.apply {
            // Adds the cancel menu whose item handleCancelItemClick looks for.
            inflateMenu(R.menu.menu_cancel)
            setOnMenuItemClickListener { item -> handleCancelItemClick(view, item) }
            setNavigationOnClickListener(NavigateToStep2Listener(view))
        }

        // Progress bar configuration
        ProgressBarAnimation(binding!!.progressIndicator, 50f, 100f).apply {
            // Android Animation durations are in milliseconds, so the bar fills from 50 to 100
            // over 1.5 seconds.
            duration = 1500
            // Inside apply, this refers to the animation just built.
            binding!!.progressIndicator.startAnimation(this)
        }

        // Fragment navigation links
        binding!!.primaryButton.setOnClickListener(NavigateToLoginListener(view))

        // Resend email button click listener
        binding!!.secondaryButton.setOnClickListener(ModelClickListener(viewModelDelegate.value))
    }
}
