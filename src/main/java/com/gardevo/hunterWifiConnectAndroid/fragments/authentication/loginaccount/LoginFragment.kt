/*
 * Shows the email and password login screen. It binds the layout and observes loginFlowState from
 * the shared AuthenticationViewModel. It also puts a cancel menu on the toolbar that navigates
 * back to the landing screen. The login and forgot-password buttons are handled by listener
 * objects, and the toolbar's navigation icon is also wired to return to the landing screen.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.loginaccount

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.binding.FragmentLoginBinding
import app.login.ui.ForgotPasswordClickListener
import app.login.ui.LoginFragmentBase
import app.login.ui.LandingClickListener
import app.login.ui.LoginClickListener
import app.login.ui.LoginStateObserver
import app.wifi.setup.logMessage as log
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

class LoginFragment :
  LoginFragmentBase(R.layout.fragment_login) {
  private var binding: FragmentLoginBinding? = null
  
  val viewModel: AuthenticationViewModel by activityViewModels()
  
  /**
   * Handles the cancel item itself and passes every other item to onOptionsItemSelected, returning
   * that call's result.
   */
  private fun handleToolbarMenuItem(
    view: View,
    fragment: LoginFragment,
    item: MenuItem
  ): Boolean {
    return if (item.itemId == R.id.cancel_item) {
      // findNavController or navigate can throw, for example when the current destination has no
      // such action. The exception is logged and the app does not crash.
      try {
        view.findNavController().apply {
          navigate(
            R.id.action_loginFragment_to_landingFragment
          )
        }
      } catch (exception: Exception) {
        "failed to go to destination | $exception".log("go")
      }
      // Returns true even if navigation failed, so the toolbar treats the click as consumed.
      true
    } else {
      fragment.onOptionsItemSelected(item)
    }
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentLoginBinding.bind(view).also { binding = it }.also {
      
      /** Observing the Changes in the Fragment Flow */
      viewModel.loginFlowState.observe(
        viewLifecycleOwner, LoginStateObserver(
          viewModel,
          this
        )
      )
      
      /** Toolbar menu, navigation and button click handlers */
      it.toolbar.apply {
        // The menu is inflated on each freshly created view, so items are not duplicated across
        // view recreations.
        inflateMenu(R.menu.menu_cancel)
        setOnMenuItemClickListener { item ->
          handleToolbarMenuItem(view, this@LoginFragment, item)
        }
        setNavigationOnClickListener(
          LandingClickListener(view)
        )
      }
      // LoginClickListener receives the binding, so it has access to the screen's input views and
      // not just the root view.
      it.actionButton.setOnClickListener(
        LoginClickListener(
          it,
          this
        )
      )
      
      it.materialButton.setOnClickListener(
        ForgotPasswordClickListener(view)
      )
    }
  }
}
