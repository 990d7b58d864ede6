/*
 * Binds a layout whose root is a ConstraintLayout holding a toolbar, and exposes only that
 * toolbar.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevo.hunterWifiConnectAndroid.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {
    public final MaterialToolbar toolbar;

    public ToolbarBinding(ConstraintLayout rootView, MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View view) {
        // The toolbar is found by provisioningRegistrationToolbar. If that id is absent, the field
        // is null.
        return new ToolbarBinding((ConstraintLayout) view, view.findViewById(R.id.provisioningRegistrationToolbar));
    }
}
