/*
 * Opens a fixed support address in whichever app handles view intents when its view is clicked.
 * The address comes from a constant on another class, and the context comes from requireContext,
 * which throws if the fragment is not attached.
 */
package app.device.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.strings.StringHelper;
import timber.log.Timber;

public final class SupportLinkClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SupportLinkClickListener(Fragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment homeDetailFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(app.home.SupportLinkClickListener.SUPPORT_URL));
        Context context = homeDetailFragment.requireContext();
        try {
            context.startActivity(intent, null);
        } catch (Exception unused) {
            Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed to display privacy policy", "<this>", "link", "function", "thread "), " | ", "link", " : ", "failed to display privacy policy"));
        }
    }
}
