/*
 * Click handler for the confirmation step that asks AuthenticationViewModel to resend the email by
 * calling beginResendEmailRequest; the clicked view is ignored, and whatever follows, including
 * any failure, is left to the view model.
 */
package app.createaccount.injection;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.AuthenticationViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.authentication.createaccount.CreateAccountConfirmFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements android.view.View.OnClickListener {
    public ModelClickListener(AuthenticationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final AuthenticationViewModel viewModel;

    @Override
    public final void onClick(View view) {
        AuthenticationViewModel viewModel = this.viewModel;
        int $fragment = CreateAccountConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        viewModel.beginResendEmailRequest();
    }
}
