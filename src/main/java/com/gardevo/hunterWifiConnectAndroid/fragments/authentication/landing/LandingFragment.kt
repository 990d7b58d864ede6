/*
 * Shows the entry screen that routes to create account, login or forgot password, and opens the
 * privacy and terms page in an external app. After the view is bound, if the injected
 * PreferenceStore says to log in automatically, it starts a login on the shared
 * AuthenticationViewModel using saved credentials. It then observes landingFlowState with an
 * observer tied to the view lifecycle. The observer is attached only after the login request has
 * started.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.authentication.landing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FragmentLandingBinding
import app.prefs.PreferenceStore
import app.ui.landing.LandingFragmentBase
import app.ui.landing.LandingLoginObserver
import app.ui.landing.NavigateToCreateAccountClickListener
import app.ui.landing.NavigateToForgotPasswordClickListener
import app.ui.landing.NavigateToLoginClickListener
import app.ui.landing.OpenLinkClickListener
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LandingFragment :
  LandingFragmentBase(R.layout.fragment_landing) {
  private var binding: FragmentLandingBinding? = null
  
  private val viewModel: AuthenticationViewModel by activityViewModels()
  
  @Inject
  lateinit var sharedPreferences: PreferenceStore
  
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    FragmentLandingBinding.bind(view).also { binding = it }.also {
      
      // The button label is the string resource with a fixed version suffix appended.
      val versionText = getString(R.string.landing_privacy_policy_with_version) + " v2.6.0"
      
      // ACTION_VIEW with a web Uri lets the system pick an app able to display the page.
      val privacyTermsLink = Intent(
        Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-and-terms")
      )
      
      /** Click handlers for the navigation buttons */
      it.firstButton.setOnClickListener(
        NavigateToCreateAccountClickListener(view)
      )
      
      it.thirdButton.setOnClickListener(
        NavigateToLoginClickListener(view)
      )
      
      it.secondButton.setOnClickListener(
        NavigateToForgotPasswordClickListener(view)
      )
      
      // The fourth button both shows the label text and opens the link, so it is the only button
      // whose text is set here.
      it.fourthButton.apply {
        text = versionText
        setOnClickListener(
          OpenLinkClickListener(privacyTermsLink, this)
        )
      }
      
      // Auto-login is skipped entirely unless the store reports it is enabled.
      if (sharedPreferences.isLoginAutomatically()) {
        // The flag is set before the login request starts, so it is already in place while the
        // request runs.
        sharedPreferences.isFromLanding = true
        // If either key is missing, the default "" is passed, so the request still starts with an
        // empty email or password.
        viewModel.beginLoginRequest(
          email = sharedPreferences.preferences.getString("HUNTER_SIMPLE_CONNECT_LOGIN_USERNAME", ""),
          password = sharedPreferences.preferences.getString("HUNTER_SIMPLE_CONNECT_LOGIN_PASSWORD", "")
        )
      }
      
      /** Observing the Changes in the Fragment Flow */
      viewModel.landingFlowState.observe(
        viewLifecycleOwner,
        LandingLoginObserver(
          viewModel,
          view
        )
      )
    }
  }
}
