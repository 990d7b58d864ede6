/*
 * Swaps the fan tile image in the home layout to match an observed on/off flag.
 */
package app.home;

import app.binding.FragmentHomeBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

public final class FanImageObserver implements Observer<Object> {
    public final FragmentHomeBinding binding;

    public FanImageObserver(FragmentHomeBinding deviceDetailBinding) {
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
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe);
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe_off);
        } else {
            deviceDetailBinding.imageTwo.setImageResource(R.drawable.ic_fandevicewithframe_off);
        }
    }
}
