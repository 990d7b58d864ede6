/*
 * Shows the screen for requesting a password reset email. When the view is created it binds the
 * layout and keeps the binding until the view is destroyed. The requestPasswordFlowState of the
 * activity-scoped AuthenticationViewModel is then observed for the life of the view. The toolbar's
 * navigation and the action button are handled by listener objects, which receive either the view
 * or the binding together with this fragment.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FragmentForgotPasswordBinding
import app.forgotpassword.fragment.ForgotPasswordFragmentBase
import app.forgotpassword.fragment.ForgotPasswordObserver
import app.forgotpassword.fragment.NavigateToLandingClickListener
import app.forgotpassword.fragment.ResetPasswordClickListener
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel

/**
 * Fragment displayed for requesting a Password Reset Email for a user's account
 */
class ForgotPasswordFragment :
  ForgotPasswordFragmentBase(R.layout.fragment_forgot_password) {
  /**
   * activityViewModels returns the instance owned by the host activity, so this screen shares its
   * state with the other authentication fragments.
   */
  val viewModel: AuthenticationViewModel by activityViewModels()
  /**
   * Nullable because the binding must not outlive the view; it is non-null only between
   * onViewCreated and onDestroyView.
   */
  private var binding: FragmentForgotPasswordBinding? = null
  
  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding drops the references to the destroyed view hierarchy, so it can be
    // collected while the fragment itself stays alive.
    binding = null
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentForgotPasswordBinding.bind(view).also { binding = it }.also {
      
      /** Observing the Changes in the Fragment Flow */
      viewModel.requestPasswordFlowState.observe(
        viewLifecycleOwner,
        ForgotPasswordObserver(
          viewModel,
          this
        )
      )
      
      /** Click handlers for the toolbar and the reset button */
      it.toolbar.setNavigationOnClickListener(
        NavigateToLandingClickListener(view)
      )
      
      it.actionButton.setOnClickListener(
        ResetPasswordClickListener(
          it,
          this
        )
      )
    }
  }
}
