/*
 * Holds the screen's navigation host container, looked up once by id from an inflated root view.
 * The private constructor leaves bind as the only way to obtain an instance.
 */
package com.gardevo.hunterWifiConnectAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.gardevo.hunterWifiConnectAndroid.R;

/** Binding for fragment_main: the host of the app's own navigation graph. */
public final class FragmentMainBinding {

  @NonNull public final FragmentContainerView mainNavHostFragment;

  private FragmentMainBinding(@NonNull FragmentContainerView mainNavHostFragment) {
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    return new FragmentMainBinding(rootView.findViewById(R.id.mainNavHostFragment));
  }
}
