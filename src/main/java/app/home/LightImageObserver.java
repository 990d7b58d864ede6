package app.home;

import app.binding.DeviceDetailBinding;

import app.scope.t;

import b.x.c.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

/**
 * Observer that swaps the light image between on and off frames.
 */
public final class LightImageObserver implements t {
    public final DeviceDetailBinding binding;

    public LightImageObserver(DeviceDetailBinding deviceDetailBinding) {
        this.binding = deviceDetailBinding;
    }

    @Override
    public final void a(Object obj) {
        DeviceDetailBinding deviceDetailBinding = this.binding;
        Boolean bool = (Boolean) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(deviceDetailBinding, "$this_apply");
        // Only an explicit TRUE shows the "on" image. FALSE and null both give the "off" image.
        if (Intrinsics.a(bool, Boolean.TRUE)) {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe);
        } else if (Intrinsics.a(bool, Boolean.FALSE)) {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        } else {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        }
    }
}
