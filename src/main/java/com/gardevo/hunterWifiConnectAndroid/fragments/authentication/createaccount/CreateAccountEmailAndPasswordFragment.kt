/*
 * Screen for the email-and-password step of account creation, sharing the activity-scoped
 * AuthenticationViewModel with the other steps. On view creation it binds the layout and registers
 * two observers on view-model state, one for the account-creation request and one for
 * email/password errors. Both observers are tied to viewLifecycleOwner, so they are removed when
 * the view is destroyed. The toolbar's cancel item goes to the landing screen and its navigation
 * icon returns to step 1. The progress indicator animates from 25 to 50 before the submit listener
 * sends the form. The binding is valid only between onViewCreated and onDestroyView.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.R
import app.binding.FragmentCreateAccountEmailAndPasswordBinding
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import app.wifi.setup.ProgressAnimation as ProgressBarAnimation
import app.createaccount.injection.AccountCreatedObserver
import app.createaccount.injection.CreateAccountEmailFragmentBase
import app.createaccount.injection.EmailPasswordErrorObserver
import app.createaccount.injection.EmailPasswordSubmitListener
import app.createaccount.injection.NavigateToStep1Listener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CreateAccountEmailAndPasswordFragment :
    CreateAccountEmailFragmentBase(R.layout.fragment_create_account_email_and_password) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved lazily from the activity, so it returns the same instance the confirm step later
     * uses.
     */
    val viewModel: AuthenticationViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding!! is valid only in between.
     */
    private var binding: FragmentCreateAccountEmailAndPasswordBinding? = null

    /**
     * Consumes only cancel_item and delegates any other id to onOptionsItemSelected.
     */
    private fun handleCancelItemClick(view: View, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cancel_item -> {
                try {
                    // Catching here keeps a failed navigate, such as a missing action from the
                    // current destination, from crashing the screen.
                    view.findNavController().navigate(R.id.action_createAccountStep2Fragment_to_landingFragment)
                } catch (e: Exception) {
                    // Navigation failures are logged instead of crashing
                    Timber.d("thread ${Thread.currentThread().name} | go : failed to go to destination | $e")
                }
                // True is returned whether or not the navigation succeeded.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment itself may be kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the error observer below, because that observer is handed binding!!.
        this.binding = FragmentCreateAccountEmailAndPasswordBinding.bind(view)
        // viewLifecycleOwner stops delivery after onDestroyView, so the observer never sees a null
        // binding from an old view.
        viewModel.createAccountRequestFlowState.observe(viewLifecycleOwner, AccountCreatedObserver(viewModel, this))

        // Observe ViewModel data while handling UI state
        viewModel.createAccountEmailAndPasswordFlowState.observe(viewLifecycleOwner,EmailPasswordErrorObserver(binding!!,viewModel,this))

        // ToolBar configuration
        binding!!.toolbar.apply {
            // Supplies the cancel_item that handleCancelItemClick matches.
            inflateMenu(R.menu.menu_cancel)
            setOnMenuItemClickListener { item -> handleCancelItemClick(view, item) }
            setNavigationOnClickListener(NavigateToStep1Listener(view))
        }

        // Progress bar configuration
        ProgressBarAnimation(binding!!.progressIndicator, 25f, 50f).apply {
            // Animates from 25 to 50 over 1500 ms, the duration unit of Android animations.
            duration = 1500
            // Here this is the animation, started on the same indicator it drives.
            binding!!.progressIndicator.startAnimation(this)
        }

        // Next button click listener
        binding!!.submitButton.setOnClickListener(EmailPasswordSubmitListener(binding!!,this))
    }
}
