/*
 * Runs the first create-account step, where the user gives a first and last name. onViewCreated
 * binds the layout and passes that binding, the view model and this fragment to an observer of
 * createAccountFirstAndLastNameFlowState. It then wires the toolbar, starts a 1500 ms animation on
 * the progress indicator and attaches the submit listener. The view model comes from the
 * activity's store and default factory through the two nested provider classes, so every fragment
 * that asks that store for AuthenticationViewModel gets the same instance. The binding exists only
 * between onViewCreated and onDestroyView, and each `binding!!` here depends on that.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import app.binding.SignUpFormBinding
import app.wifi.setup.ProgressAnimation
import app.createaccount.injection.CreateAccountNameFragmentBase
import app.createaccount.injection.FirstLastNameObserver
import app.createaccount.injection.FirstLastNameSubmitListener
import app.createaccount.injection.NavigateToLandingListener

class CreateAccountFirstAndLastNameFragment : CreateAccountNameFragmentBase(R.layout.fragment_create_account_first_and_last_name) {

    /**
     * The view model is created on first access, and requireActivity throws if the fragment is not
     * attached then.
     */
    val viewModel: AuthenticationViewModel by createViewModelLazy(AuthenticationViewModel::class, ViewModelStoreProvider(this), factoryProducer = ActivityProvider(this))

    private var binding: SignUpFormBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the observer and the listeners below each receive `binding!!`.
        binding = SignUpFormBinding.bind(view)

        viewModel.apply {
            // Using viewLifecycleOwner stops updates when the view is destroyed, which is when the
            // binding is cleared.
            createAccountFirstAndLastNameFlowState.observe(viewLifecycleOwner, FirstLastNameObserver(binding!!, this, this@CreateAccountFirstAndLastNameFragment))
        }

        binding!!.apply {
            toolbar.apply {
                inflateMenu(R.menu.menu_cancel)
                setOnMenuItemClickListener { menuItem ->
                    handleToolbarMenuItem(view, this@CreateAccountFirstAndLastNameFragment, menuItem)
                }
                setNavigationOnClickListener(NavigateToLandingListener(view))
            }

            ProgressAnimation(progressIndicator, 0f, 25f).apply {
                duration = 1500
                progressIndicator.startAnimation(this)
            }

            submitButton.setOnClickListener(FirstLastNameSubmitListener(binding!!, this@CreateAccountFirstAndLastNameFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the old view hierarchy, so a later `binding!!` before the
        // next onViewCreated would throw.
        binding = null
    }

    companion object {
        /** Read, and unused, by the step-1 listeners. */
        const val DEFAULT_VALUE = 0

        // The cancel item leads back to the landing screen; any other item gets the default handling.
        fun handleToolbarMenuItem(view: View, fragment: CreateAccountFirstAndLastNameFragment, item: MenuItem) : Boolean {
            // Returns true for the cancel item to mark the click as handled; for any other item it
            // returns the fragment's own onOptionsItemSelected result.
            return when (item.itemId) {
                R.id.cancel_item -> {
                    view.findNavController().navigate(R.id.action_createAccountStep1Fragment_to_landingFragment)
                    true
                }
                else -> {
                    fragment.onOptionsItemSelected(item)
                }
            }
        }
    }

    /**
     * Returns the activity's store rather than the fragment's, so the view model survives when
     * this fragment leaves the back stack.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ActivityProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }
}
