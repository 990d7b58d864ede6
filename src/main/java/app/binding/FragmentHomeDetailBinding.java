/*
 * Binds the device detail screen. It covers the toggles, info icons and buttons for the advanced
 * options, a lockable scroll container, a card, the toolbar and three status texts. bind passes
 * the root and twenty-four further arguments, one of them a literal null, to the constructor,
 * which copies every view argument into a public final field. Only the Object slot is dropped.
 * Unlike most bindings in this package, the root itself is kept, as rootLayout.
 */
package app.binding;

import android.view.View;
import com.gardevo.hunterWifiConnectAndroid.R;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gardevo.hunterWifiConnectAndroid.CustomLockableScrollView;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphCardView;

public final class FragmentHomeDetailBinding {
    public final ConstraintLayout rootLayout;
    public final SwitchMaterial firstSwitch;
    public final ShapeableImageView firstIcon;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final ShapeableImageView secondIcon;
    public final MaterialButton fourthButton;
    public final ShapeableImageView thirdIcon;
    public final SwitchMaterial secondSwitch;
    public final ShapeableImageView fourthIcon;
    public final MaterialButton fifthButton;
    public final SwitchMaterial thirdSwitch;
    public final ShapeableImageView fifthIcon;
    public final SwitchMaterial fourthSwitch;
    public final ShapeableImageView sixthIcon;
    public final NeumorphCardView cardView;
    public final ConstraintLayout contentLayout;
    public final CustomLockableScrollView scrollView;
    public final MaterialButton sixthButton;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Arguments run as control and info icon pairs: firstSwitch with firstIcon (audio feedback),
     * thirdButton with secondIcon (fan name), fourthButton with thirdIcon (light name),
     * secondSwitch with fourthIcon (reverse fan), thirdSwitch with fifthIcon (dimmable) and
     * fourthSwitch with sixthIcon (split). firstButton, secondButton and fifthButton have no icon
     * partner.
     */
    public FragmentHomeDetailBinding(ConstraintLayout rootLayout, SwitchMaterial firstSwitch, ShapeableImageView firstIcon,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            ShapeableImageView secondIcon, MaterialButton fourthButton, ShapeableImageView thirdIcon,
            SwitchMaterial secondSwitch, ShapeableImageView fourthIcon, MaterialButton fifthButton,
            SwitchMaterial thirdSwitch, ShapeableImageView fifthIcon, SwitchMaterial fourthSwitch,
            ShapeableImageView sixthIcon, Object includedLayout, NeumorphCardView cardView,
            ConstraintLayout contentLayout, CustomLockableScrollView scrollView, MaterialButton sixthButton,
            MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.firstSwitch = firstSwitch;
        this.firstIcon = firstIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.secondIcon = secondIcon;
        this.fourthButton = fourthButton;
        this.thirdIcon = thirdIcon;
        this.secondSwitch = secondSwitch;
        this.fourthIcon = fourthIcon;
        this.fifthButton = fifthButton;
        this.thirdSwitch = thirdSwitch;
        this.fifthIcon = fifthIcon;
        this.fourthSwitch = fourthSwitch;
        this.sixthIcon = sixthIcon;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.sixthButton = sixthButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /** Binds fragment_home_detail by its view ids (the fan/light block is bound by FanLightDetailBinding). */
    public static FragmentHomeDetailBinding bind(View view) {
        // The seventeenth argument is a literal null for the Object parameter, so no lookup
        // happens for it. The call must still supply it so that the later lookups stay aligned
        // from cardView onward. Field names do not follow the ids: titleText gets detailStateText,
        // subtitleText gets detailConnectionText and footerText gets detailDeviceName.
        return new FragmentHomeDetailBinding((ConstraintLayout) view, view.findViewById(R.id.advancedAudioFeedback),
                view.findViewById(R.id.advancedAudioFeedbackInfo), view.findViewById(R.id.advancedButton),
                view.findViewById(R.id.advancedDeleteDevice), view.findViewById(R.id.advancedFanName),
                view.findViewById(R.id.advancedFanNameInfo), view.findViewById(R.id.advancedLightName),
                view.findViewById(R.id.advancedLightNameInfo), view.findViewById(R.id.advancedReverseFan),
                view.findViewById(R.id.advancedReverseFanInfo), view.findViewById(R.id.advancedRoomName),
                view.findViewById(R.id.advancedToggleDimmable), view.findViewById(R.id.advancedToggleDimmableInfo),
                view.findViewById(R.id.advancedToggleSplit), view.findViewById(R.id.advancedToggleSplitInfo), null,
                view.findViewById(R.id.backgroundHunterInfo), view.findViewById(R.id.detailAdvancedOptions),
                view.findViewById(R.id.detailScrollContainer), view.findViewById(R.id.detailSupportBtn),
                view.findViewById(R.id.detailToolbar), view.findViewById(R.id.detailStateText),
                view.findViewById(R.id.detailConnectionText), view.findViewById(R.id.detailDeviceName));
    }
}
