/*
 * Click handler for a home row. It stores the row's home as the selected home in the holder's view
 * model, then navigates from the clicked view to the home modify detail destination. The selection
 * is written before navigation starts and stays set even if navigation fails; a navigation failure
 * is logged through Timber.
 */
package app.homemodify.listeners;

import android.view.View;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.model.Home;

import app.strings.StringHelper;
import androidx.navigation.Navigation;
import timber.log.Timber;


public final class HomeEditClickListener implements View.OnClickListener {

    public final HomeAdapter.HomeViewHolder holder;
    public final Home home;

    public HomeEditClickListener(HomeAdapter.HomeViewHolder holder, Home home) {
        this.holder = holder;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        // Both checks throw if the stored holder or home is null, before anything is written to
        // the view model.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Home home = this.home;
        Intrinsics.checkNotNullParameter(home, "$home");
        holder.get_viewModel().getHome().setValue(home);

        // With a null clicked view the home is still selected, but no navigation happens.
        if (view != null) {
            try {
                NavController navigationReference = Navigation.findNavController(view);
                navigationReference.navigate(R.id.action_homeModifyFragment_to_homeModifyDetailFragment);
            } catch (Exception exception) {
                String message = StringHelper.formatErrorChecked("failed to go to destination | ", exception, "<this>", "go", "function");
                String threadMessage = StringHelper.concatFive(StringHelper.appendThreadName("thread "), " | ", "go", " : ", message);

                Object[] argsArray = new Object[0];

                Timber.d(threadMessage, argsArray);
            }
        }
    }

}
