/*
 * Acts on fan rename state changes by branching on the state's ordinal plus one. Ordinal 1 (branch
 * 2) resets the state to UNINITIALIZED_FAN_RENAME and navigates to the home screen. Ordinal 2
 * (branch 3) shows a short error toast using the fragment's context wrapper. Null and every other
 * ordinal do nothing.
 */
package app.device.settings.rename;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamefan.RenameFanFragment;
import timber.log.Timber;
import androidx.navigation.Navigation;

/**
 * Observer that takes appropriate steps based on the rename state.
 */
public final class FanRenameObserver implements Observer<HomeViewModel.FanRenameState> {

    public final HomeViewModel homeViewModel;
    public final View view;
    public final RenameFanFragment fragment;

    public FanRenameObserver(HomeViewModel homeViewModel, View view, RenameFanFragment fragment) {
        this.homeViewModel = homeViewModel;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(HomeViewModel.FanRenameState state) {
        if (state == null) {
            return;
        }

        // branch index from the fragment's when-mapping of the state
        int branch = state.ordinal() + 1;
        if (branch != 2) {
            if (branch == 3) {
                Toast.makeText(
                        fragment.contextWrapper,
                        fragment.getString(R.string.info_error),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            // Resetting first means the success state is no longer held even when the navigation
            // below fails.
            homeViewModel.getFanRenameState().setValue(HomeViewModel.FanRenameState.UNINITIALIZED_FAN_RENAME);
            try {
                NavController controller = Navigation.findNavController(view);
                controller.navigate(R.id.action_renameFanFragment_to_homeFragment);
            } catch (Exception exception) {
                String message = "failed to go to destination | " + exception;
                String log = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message;
                Timber.d(log);
            }
        }
    }
}
