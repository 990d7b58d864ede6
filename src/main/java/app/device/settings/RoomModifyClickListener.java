/*
 * Handles a click on the home-detail screen by navigating from that fragment to the room-modify
 * screen, and logs any failure instead of throwing it.
 */
package app.device.settings;

import android.view.View;

import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import androidx.navigation.Navigation;

public final class RoomModifyClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public RoomModifyClickListener(HomeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");


        // Null when the fragment has no view yet or it is gone, and then the click is ignored.
        View view2 = fragment.getView();
        if (view2 != null) {
            try {
                // Either this lookup or navigate may throw, for example when the action does not
                // start from the current destination, and both cases end in the catch.
                NavController controller = Navigation.findNavController(view2);
                controller.navigate(R.id.action_homeDetailFragment_to_roomModifyFragment);
            } catch (Exception exception) {
                String message = "failed to go to destination | " + exception;
                // For example, on the main thread this logs "thread main | go : failed to go to
                // destination | " followed by the exception's class name and message.
                Timber.d("thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message);
            }
        }
    }
}
