package app.inject;

import android.content.Context;

import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity;

/**
 * Runs injection for the activity the first time this hook fires.
 */
public class MainActivityInjector implements e.a.d.b_2 {
    public final BaseMainActivity activity;

    public MainActivityInjector(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        BaseMainActivity activity = this.activity;
        // Inject only once.
        if (activity.injected) {
            return;
        }
        // The flag is set before injecting, so a repeat call returns early even if injection
        // throws.
        activity.injected = true;
        ((MainActivityComponent) activity.generatedComponent())
                .injectMainActivity((MainActivity) activity);
    }
}
