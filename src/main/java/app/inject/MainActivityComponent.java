/*
 * Injection entry point that MainActivityInjector reaches by casting an activity's generated
 * component.
 */
package app.inject;

import com.gardevo.hunterWifiConnectAndroid.activities.MainActivity;

public interface MainActivityComponent {

    void injectMainActivity(MainActivity mainActivity);
}
