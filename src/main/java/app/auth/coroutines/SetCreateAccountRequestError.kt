/*
 * Sets the view model's createAccountRequestError to the stored string resource id when invoked,
 * then logs the current thread and the value read back.
 */
package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import timber.log.Timber

class SetCreateAccountRequestError (val viewModel: AuthenticationViewModel, val errorResId: Int) {

    operator fun invoke() {
        viewModel.createAccountRequestError.value = errorResId
        Timber.d("thread ${Thread.currentThread().name} | setCreateAccountRequestError : ${viewModel.createAccountRequestError.value}")
    }

}
