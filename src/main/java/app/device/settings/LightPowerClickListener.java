/*
 * Starts the light on/off toggle for the device when the power control is clicked, handing the
 * work to a coroutine so the click handler returns at once.
 */
package app.device.settings;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.homedevice.coroutines.BeginHomeToggleLightCoroutineKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class LightPowerClickListener implements View.OnClickListener {
    public final HomeViewModel viewModel;

    public LightPowerClickListener(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        HomeViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");

        // launch the coroutine in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> BeginHomeToggleLightCoroutineKt.beginHomeToggleLightCoroutine(viewModel, continuation));
    }
}
