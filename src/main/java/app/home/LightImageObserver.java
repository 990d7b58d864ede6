package app.home;

import app.binding.FragmentHomeBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

/**
 * Swaps the light tile image in the home layout to match an observed on/off flag.
 */
public final class LightImageObserver implements Observer<Object> {
    public final FragmentHomeBinding binding;

    public LightImageObserver(FragmentHomeBinding deviceDetailBinding) {
        this.binding = deviceDetailBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentHomeBinding deviceDetailBinding = this.binding;
        // The cast fails with ClassCastException for anything but a Boolean or null.
        Boolean bool = (Boolean) obj;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        // Only Boolean.TRUE shows the lit image. FALSE and null both fall to the off image, so an
        // unknown state renders as off.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe);
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        } else {
            deviceDetailBinding.imageOne.setImageResource(R.drawable.ic_lightdevicewithframe_off);
        }
    }
}
