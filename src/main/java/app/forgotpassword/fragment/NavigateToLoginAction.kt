/*
 * A function object that moves the forgot-password screen to the login screen through its
 * navigation controller, and does nothing when the fragment has no view.
 */
package app.forgotpassword.fragment

import androidx.navigation.findNavController
import com.gardevo.hunterWifiConnectAndroid.R
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.forgotpassword.ForgotPasswordFragment
import timber.log.Timber

// 通过 fragment 借口访问 fragment 的功能
class NavigateToLoginAction(private val fragment: ForgotPasswordFragment) : () -> Unit
{
    override fun invoke()
    {
        val view = fragment.view
        if (view != null) {
            try {
                view.findNavController().navigate(R.id.action_forgotPasswordFragment_to_loginFragment)
            } catch (e: Exception) {
                // A failed navigation is only logged at debug level; the exception is not
                // rethrown.
                Timber.d("thread ${Thread.currentThread().name}"+" | "+"go"+" : "+"failed to go to destination | $e")
            }
        }
    }
}
