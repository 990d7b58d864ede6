/*
 * Save-button handler for the add-home form. It first checks the name field in the fragment's
 * current binding. If that field is null or empty, it shows the info_valid_name toast and stops.
 * Otherwise it reads the text from the binding captured by this listener and starts the add-home
 * coroutine on the fragment's HomeViewModel.
 */
package app.home.homeedit;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import app.binding.FragmentHomeAddBinding;
import app.homedevice.coroutines.BeginAddNewHomeCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homeedit.HomeAddFragment;


import java.util.Objects;

public final class HomeAddSaveClickListener implements View.OnClickListener {

    public final HomeAddFragment fragment;

    public final FragmentHomeAddBinding binding;

    public HomeAddSaveClickListener(HomeAddFragment fragment, FragmentHomeAddBinding networkFormBinding) {
        this.fragment = fragment;
        this.binding = networkFormBinding;
    }

    @Override
    public final void onClick(View it) {
        HomeAddFragment fragment = this.fragment;
        FragmentHomeAddBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        FragmentHomeAddBinding fragmentBinding = fragment.binding;
        // Throws if the fragment's binding has already been cleared, so clicks must arrive while
        // the view exists.
        Intrinsics.checkNotNull(fragmentBinding);
        // The double negation reduces to "text is null or has length 0". A name of only spaces
        // such as "  " passes and is saved.
        if (!(!(fragmentBinding.inputEditText.getText() == null ||
                fragmentBinding.inputEditText.getText().length() == 0))) {
            // The toast uses the Hilt context wrapper, which is null before the fragment is
            // attached.
            ContextWrapper context = fragment.componentContext;
            String string = fragment.getString(R.string.info_valid_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.info_valid_name)");
            Intrinsics.checkNotNullParameter(string, "string");
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
            return;
        }
        HomeViewModel viewModel = (HomeViewModel) fragment.viewModelDelegate.getValue();
        // String.valueOf turns a null text into "null", but the check above returns first when the
        // fragment binding's text is null.
        String homeName = String.valueOf(binding.inputEditText.getText());
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(homeName, "newHomeName");
        BeginAddNewHomeCoroutineKt.beginAddNewHomeCoroutine(viewModel, homeName);
    }

}
