/*
 * Binds a screen of four buttons with a logo, a footer row and a progress bar. bind looks each
 * view up by id on the inflated root and passes them in parameter order, and only the four buttons
 * become fields.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentLandingBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;

    /**
     * The buttons fill fields in id order, not screen order. firstButton is create account,
     * secondButton is forgot password, thirdButton is log in and fourthButton is privacy policy.
     */
    public FragmentLandingBinding(ConstraintLayout rootView, MaterialButton firstButton, LinearLayout buttonRow,
            MaterialButton secondButton, ImageView imageView, MaterialButton thirdButton,
            MaterialButton fourthButton, LinearProgressIndicator progressIndicator) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public static FragmentLandingBinding bind(View view) {
        return new FragmentLandingBinding((ConstraintLayout) view, view.findViewById(R.id.landingCreateAccountBtn),
                view.findViewById(R.id.landingFooter), view.findViewById(R.id.landingForgotPasswordBtn),
                view.findViewById(R.id.landingLogo), view.findViewById(R.id.landingLogInBtn),
                view.findViewById(R.id.landingPrivacyPolicyBtn), view.findViewById(R.id.landingProgressBar));
    }
}
