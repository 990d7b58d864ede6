package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import timber.log.Timber

/**
 * Wraps one view model and one error resource id; invoking passes that id to lastNameError,
 * then logs the current thread.
 */
class SetHunterLastNameError (val viewModel: AuthenticationViewModel, val errorResId: Int) {

        operator fun invoke() {
            viewModel.lastNameError.value = errorResId
            Timber.d("thread ${Thread.currentThread().name} | setCreateAccountError : ${viewModel.lastNameError.value}")
        }

}
