package app.auth.coroutines

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel
import p.a.a.d

/**
 * Invoking passes the stored error resource id to createAccountLastName, then logs the thread name
 * and the resulting value.
 */
class SetEditProfileError (val viewModel: AuthenticationViewModel, val errorResId: Int) {

    operator fun invoke() {
        viewModel.createAccountLastName.j(errorResId)
        d.a("thread ${Thread.currentThread().name} | setCreateAccountRequestError : ${viewModel.createAccountLastName.d()}")
    }

}
