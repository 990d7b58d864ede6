/*
 * Click handler that checks the name typed on the home detail screen. If the check passes, it
 * launches the rename coroutine with the new name and the stored home id; otherwise it shows a
 * short toast asking for a valid name. The text is read twice: through the binding passed in,
 * which supplies the new name, and through the fragment's binding at click time, which supplies
 * the text that is checked.
 */
package app.homedetail.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.home.HomeModifyDetailFragment;

import app.binding.FragmentHomeModifyDetailBinding;
import app.homedevice.coroutines.BeginRenameHomeCoroutineKt;

public final class HomeRenameClickListener implements View.OnClickListener {

    public final FragmentHomeModifyDetailBinding binding;
    public final HomeModifyDetailFragment fragment;
    public final String homeName, homeUUID;

    public HomeRenameClickListener(FragmentHomeModifyDetailBinding binding, HomeModifyDetailFragment fragment, String homeName, String homeUUID) {
        this.binding = binding;
        this.fragment = fragment;
        this.homeName = homeName;
        this.homeUUID = homeUUID;
    }

    @Override
    public final void onClick(View __unused) {
        FragmentHomeModifyDetailBinding binding = this.binding;
        HomeModifyDetailFragment fragment = this.fragment;
        String homeName = this.homeName;
        String homeUUID = this.homeUUID;
        // String.valueOf turns a null text into the string "null", so this value is used only
        // after the checks below pass.
        String newNameForHome = String.valueOf(binding.inputEditText.getText());
        
        FragmentHomeModifyDetailBinding functionBinding = fragment.binding;
        // The fragment's binding must still be set when the click arrives; checkNotNull throws
        // otherwise.
        Intrinsics.checkNotNull(functionBinding);
        CharSequence nullableName = functionBinding.inputEditText.getText();
        
        boolean isNameValid = (nullableName != null && nullableName.length() != 0);
        // A rename runs only when the text is non-empty and differs from the stored name. With
        // stored name Kitchen, typing Kitchen or clearing the field both lead to the toast.
        boolean shouldRename = isNameValid && !Intrinsics.areEqual(String.valueOf(nullableName), homeName);
        
        if (shouldRename) {
            HomeViewModel viewModel = fragment.getViewModel();

            // launch the rename in the view model's scope
            BeginRenameHomeCoroutineKt.beginRenameHomeCoroutine(viewModel, newNameForHome, homeUUID);
        } else {
            String message = fragment.getString(R.string.info_valid_name);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.info_valid_name)");

            String string = message;
            Context context = fragment.getContext();

            Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);

            toast.show();
        }
    }
}
