/*
 * Runs the profile screen, which changes the email or password, signs out and deletes the account.
 * onViewCreated points observers at the view model's validation, email hint, error and four status
 * states, each over the view lifecycle. It starts the user-data fetch in viewModelScope and gives
 * the four buttons listeners that hold the binding, the view model or this fragment. The view
 * model is shared through the activity in the same way as the create-account step. onPause closes
 * and clears the global AppGlobals.instance, and navigateToLanding lets the callbacks that hold
 * this fragment leave for the landing screen.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.editaccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import app.binding.FragmentEditProfileBinding
import app.core.AppGlobals
import app.editaccount.callbacks.AccountDeletionStatusObserver
import app.editaccount.callbacks.DeleteAccountClickListener
import app.editaccount.callbacks.EmailUpdateClickListener
import app.editaccount.callbacks.EmailUpdateStatusObserver
import app.editaccount.callbacks.EmailValidationObserver
import app.editaccount.callbacks.ErrorMessageObserver
import app.editaccount.callbacks.EditProfileFragmentBase
import app.editaccount.callbacks.HintObserver
import app.editaccount.callbacks.NavigateToSettingsClickListener
import app.editaccount.callbacks.PasswordChangeClickListener
import app.editaccount.callbacks.PasswordUpdateObserver
import app.editaccount.callbacks.PasswordValidationObserver
import app.editaccount.callbacks.SignOutClickListener
import app.editaccount.callbacks.SignOutStatusObserver
import app.auth.coroutines.beginGetAylaUserData
import kotlinx.coroutines.launch

class EditProfileFragment : EditProfileFragmentBase(R.layout.fragment_edit_profile) {

    /**
     * Activity-scoped like the create-account screens, so values such as aylaUserEmail
     * set earlier in the flow are still present for the hint here.
     */
    val viewModel: AuthenticationViewModel by createViewModelLazy(AuthenticationViewModel::class, ViewModelStoreProvider(this), factoryProducer = ActivityProvider(this))

    private var binding: FragmentEditProfileBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observers, because several of them capture `binding!!` when they are
        // built.
        binding = FragmentEditProfileBinding.bind(view)

        binding!!.apply {
            viewModel.apply {
                editProfilePasswordFlowState.observe(viewLifecycleOwner, PasswordValidationObserver(binding!!, this, this@EditProfileFragment))
                editProfileEmailFlowState.observe(viewLifecycleOwner, EmailValidationObserver(binding!!, this, this@EditProfileFragment))
                aylaUserEmail.observe(viewLifecycleOwner, HintObserver(binding!!))
                aylaUserEmailError.observe(viewLifecycleOwner, ErrorMessageObserver(this@EditProfileFragment))

                // `this@apply` names the inner apply's receiver, the view model, so it is the same
                // object as plain `this` on the next line.
                editProfileChangeEmailFlowState.observe(viewLifecycleOwner, EmailUpdateStatusObserver(this@EditProfileFragment, this@apply))
                editProfileUpdatePasswordFlowState.observe(viewLifecycleOwner, PasswordUpdateObserver(this@EditProfileFragment, this, binding!!))
                editProfileUpdateSignOutFlowState.observe(viewLifecycleOwner, SignOutStatusObserver(this@EditProfileFragment, this@apply))
                editProfileUpdateDeleteAccountFlowState.observe(viewLifecycleOwner, AccountDeletionStatusObserver(this@EditProfileFragment, this@apply))

                // This runs in the view model's scope, not the view's, so the fetch keeps going
                // after the view is destroyed, until the view model is cleared.
                viewModelScope.launch {
                    beginGetAylaUserData()
                }
            }

            toolbar.apply {
                setNavigationOnClickListener(NavigateToSettingsClickListener(view))
            }

            // Both listeners keep the binding and the view model, so the fields they read exist
            // only while this view does.
            secondButton.setOnClickListener(EmailUpdateClickListener(binding!!, viewModel))

            thirdButton.setOnClickListener(PasswordChangeClickListener(binding!!, viewModel))

            fourthButton.setOnClickListener(SignOutClickListener(this@EditProfileFragment))

            firstButton.setOnClickListener(DeleteAccountClickListener(this@EditProfileFragment))
        }
    }

    override fun onPause() {
        super.onPause()

        // Only a non-null instance is dismissed, and resetting the global to null stops a later
        // pause from dismissing it twice.
        AppGlobals.instance?.apply {
            dismiss()
            AppGlobals.instance = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding lets go of the view, and any later `binding!!` use would throw.
        binding = null
    }

    fun navigateToLanding() {
        // Does nothing when the fragment has no view, such as after onDestroyView, instead of
        // throwing from findNavController.
        view?.let {
            it.findNavController().navigate(R.id.action_editProfileFragment_to_landingFragment)
        }
    }

    /**
     * Gives the activity's store, so this screen shares the view model with the others in the same
     * activity.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ActivityProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    companion object {
        /** Read (and unused) by the Java callbacks. */
        const val DEFAULT_VALUE: Int = 0
    }
}
