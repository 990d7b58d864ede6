/*
 * Context-available listener that injects its activity's dependencies through the generated
 * MainActivityComponent, at most once per activity.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity;

public class MainActivityInjector implements OnContextAvailableListener {
    public final HunterBaseActivity activity;

    public MainActivityInjector(HunterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HunterBaseActivity activity = this.activity;
        // Inject only once.
        if (activity.injected) {
            return;
        }
        // The flag is set before injecting, so a repeat callback returns early. The activity must
        // be a MainActivity whose generated component implements MainActivityComponent, or the
        // casts throw.
        activity.injected = true;
        ((MainActivityComponent) activity.generatedComponent())
                .injectMainActivity((MainActivity) activity);
    }
}
