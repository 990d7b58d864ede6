package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import timber.log.Timber

/**
 * Wraps one view model and one error resource id; invoking passes that id to aylaResponseCode,
 * then logs the current thread.
 */
class SetHunterLastNameError (val viewModel: AuthenticationViewModel, val errorResId: Int) {

        operator fun invoke() {
            viewModel.aylaResponseCode.value = errorResId
            Timber.d("thread ${Thread.currentThread().name} | setCreateAccountError : ${viewModel.aylaResponseCode.value}")
        }

}
