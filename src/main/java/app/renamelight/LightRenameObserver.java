/*
 * Handles light rename state changes by mapping the state's ordinal to branch ordinal plus one.
 * Ordinal 1 gives branch 2, which resets the state to UNINITIALIZED_LIGHT_RENAME and navigates to
 * the home screen. Ordinal 2 gives branch 3, which shows a short error toast through the
 * fragment's context wrapper. Null and all other ordinals are ignored.
 */
package app.renamelight;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.renamelight.RenameLightFragment;
import timber.log.Timber;
import androidx.navigation.Navigation;

/**
 * Observer that takes appropriate steps based on the rename state.
 */
public final class LightRenameObserver implements Observer<HomeViewModel.LightRenameState> {

    public final HomeViewModel homeViewModel;
    public final View view;
    public final RenameLightFragment fragment;

    public LightRenameObserver(HomeViewModel homeViewModel, View view, RenameLightFragment fragment) {
        this.homeViewModel = homeViewModel;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(HomeViewModel.LightRenameState state) {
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
            // The state is cleared before navigating, so the success value is gone even if
            // navigation throws below.
            homeViewModel.getLightRenameState().setValue(HomeViewModel.LightRenameState.UNINITIALIZED_LIGHT_RENAME);
            try {
                NavController controller = Navigation.findNavController(view);
                controller.navigate(R.id.action_renameLightFragment_to_homeFragment);
            } catch (Exception exception) {
                String message = "failed to go to destination | " + exception;
                String log = "thread " + Thread.currentThread().getName() + " | " + "go" + " : " + message;
                Timber.d(log);
            }
        }
    }
}
