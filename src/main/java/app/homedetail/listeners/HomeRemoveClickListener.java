/*
 * Click handler that, when its stored home name is non-empty, passes the fragment's view model and
 * the stored home id to the remove-home coroutine launcher. The name only decides whether the
 * removal starts; the id picks the home to remove.
 */
package app.homedetail.listeners;

import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.home.HomeModifyDetailFragment;

import app.homedevice.coroutines.BeginRemoveHomeCoroutineKt;

public final class HomeRemoveClickListener implements View.OnClickListener {

    public final String homeName;
    public final HomeModifyDetailFragment fragment;
    public final String homeUUID;

    public HomeRemoveClickListener(String homeName, HomeModifyDetailFragment fragment, String homeUUID) {
        this.homeName = homeName;
        this.fragment = fragment;
        this.homeUUID = homeUUID;
    }

    @Override
    public final void onClick(View __unused) {
        String homeName = this.homeName;
        String homeUUID = this.homeUUID;
        HomeModifyDetailFragment fragment = this.fragment;

        // Only the name captured at construction is checked, not any current input. An empty name
        // skips removal with no feedback, and a null name throws here.
        boolean isNameValid = homeName.length() > 0;

        if (isNameValid) {
            HomeViewModel viewModel = fragment.getViewModel();

            // launch the removal in the view model's scope
            BeginRemoveHomeCoroutineKt.beginRemoveHomeCoroutine(viewModel, homeUUID);
        }
    }

}
