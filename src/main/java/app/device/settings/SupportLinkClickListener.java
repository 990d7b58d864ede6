package app.device.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.homedevicedetail.HomeDetailFragment;

import app.strings.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the support page through an ACTION_VIEW intent. Any app that handles the URL can take it,
 * and the fragment's context is used to start it.
 */
public final class SupportLinkClickListener implements View.OnClickListener {
    public final HomeDetailFragment fragment;

    public SupportLinkClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeDetailFragment homeDetailFragment = this.fragment;
        int flag = HomeDetailFragment.DEFAULT_FLAG;
        Intrinsics.e(homeDetailFragment, "this$0");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://help.example/wifi-controls"));
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        Context context = homeDetailFragment.requireContext();
        Intrinsics.d(context, "requireContext()");
        Intrinsics.e(context, "context");
        // startActivity throws when no installed app can handle the intent. That failure is only
        // logged, so the click has no visible effect.
        try {
            Object ignored = e.j.c.a.a;
            context.startActivity(intent, null);
        } catch (Exception unused) {
            p.a.a.d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("failed to display privacy policy", "<this>", "link", "function", "thread "), " | ", "link", " : ", "failed to display privacy policy"), new Object[0]);
        }
    }
}
