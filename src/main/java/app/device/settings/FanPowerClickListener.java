/*
 * Starts the fan power toggle when its view is clicked. Each click launches a new coroutine in the
 * view model's scope, using the default start and an empty extra context. That work is cancelled
 * when the view model is cleared, not when the view goes away.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.homedevice.coroutines.BeginHomeToggleFanCoroutineKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class FanPowerClickListener implements View.OnClickListener {
    public final HomeViewModel viewModel;

    public FanPowerClickListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeViewModel homeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(homeViewModel, "$this_apply");
        BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> BeginHomeToggleFanCoroutineKt.beginHomeToggleFanCoroutine(homeViewModel, continuation));
    }
}
