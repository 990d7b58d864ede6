package app.home;

import app.binding.DeviceDetailBinding;

import app.scope.t;

import b.x.c.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

/**
 * Observer that swaps the fan image between on and off frames.
 */
public final class FanImageObserver implements t {
    public final DeviceDetailBinding binding;

    public FanImageObserver(DeviceDetailBinding deviceDetailBinding) {
        this.binding = deviceDetailBinding;
    }

    @Override
    public final void a(Object obj) {
        DeviceDetailBinding deviceDetailBinding = this.binding;
        Boolean bool = (Boolean) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intrinsics.e(deviceDetailBinding, "$this_apply");
        // Only an explicit TRUE shows the "on" image. FALSE and null both fall through to the
        // "off" image, so a missing state reads as off.
        if (Intrinsics.a(bool, Boolean.TRUE)) {
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe);
        } else if (Intrinsics.a(bool, Boolean.FALSE)) {
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe_off);
        } else {
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe_off);
        }
    }
}
