/*
 * Opens the support help page in another app through an ACTION_VIEW intent built from SUPPORT_URL.
 * If starting the activity fails, the error is logged at debug level and the click has no other
 * effect.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.home.HomeFragment;

import app.strings.StringHelper;

public final class SupportLinkClickListener implements View.OnClickListener {
    /** The help page both support links open (Home, device detail). */
    public static final String SUPPORT_URL = "https://support.vendor.example/help/wifi-controls";

    public final HomeFragment fragment;

    public SupportLinkClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment homeFragment = this.fragment;
        int defaultPosition = HomeFragment.DEFAULT_POSITION;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(SUPPORT_URL));
        // requireContext throws IllegalStateException when the fragment is not attached. That call
        // sits outside the try, so this exception propagates to the caller.
        Context requireContext = homeFragment.requireContext();
        try {
            // Throws ActivityNotFoundException when no installed app can handle the URI, and the
            // catch below covers that case.
            requireContext.startActivity(intent, null);
        } catch (Exception e) {
            String checkAndJoinThreadName = StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed to display privacy policy", "<this>", "link", "function", "thread "), " | ", "link", " : ", "failed to display privacy policy");
            Object[] objArr = new Object[0];
            Timber.d(checkAndJoinThreadName, objArr);
        }
    }
}
