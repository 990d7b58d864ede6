package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import timber.log.Timber

/**
 * Invoking passes the stored error resource id to editProfilePasswordError, then logs the thread name
 * and the resulting value.
 */
class SetEditProfileError (val viewModel: AuthenticationViewModel, val errorResId: Int) {

    operator fun invoke() {
        viewModel.editProfilePasswordError.value = errorResId
        Timber.d("thread ${Thread.currentThread().name} | setCreateAccountRequestError : ${viewModel.editProfilePasswordError.value}")
    }

}
