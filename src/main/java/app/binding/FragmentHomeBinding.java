/*
 * Exposes the home screen's views, including a fan and light control block, as public final
 * fields. bind searches the given root by id and passes the results to a twenty-two parameter
 * constructor in the same order, so each lookup's type is inferred from the parameter in that
 * position. Twelve of them are kept. The two cards, four containers, two titles, the extra icon
 * and the root only fill positions.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphCardView;
import com.leinardi.android.speeddial.SpeedDialView;

public final class FragmentHomeBinding {
    public final NeumorphButton button;
    public final SpeedDialView speedDial;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    /**
     * Despite its name, this holds the view with id splitDeviceHolder, not the root passed to
     * bind.
     */
    public final ConstraintLayout rootLayout;
    public final MaterialButton secondaryButton;
    public final MaterialToolbar toolbar;
    public final SeekBar firstSeekBar;
    public final SeekBar secondSeekBar;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;

    /**
     * Parameter order must match the id order in bind exactly. For example, the sixth lookup,
     * homeNoDevicesTitle, lands in titleText. imageThree receives iconDisplayPower, the last id,
     * while iconDisplayFanPower, just before it, goes to extraImage.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, NeumorphCardView firstCard, NeumorphCardView secondCard,
            NeumorphButton button, SpeedDialView speedDial, TextView titleText, RecyclerView recyclerView,
            ConstraintLayout rootLayout, MaterialButton secondaryButton, MaterialToolbar toolbar,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView secondText,
            ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, TextView thirdText, SeekBar firstSeekBar,
            SeekBar secondSeekBar, ImageView imageOne, ImageView imageTwo, ImageView extraImage,
            ImageView imageThree) {
        this.button = button;
        this.speedDial = speedDial;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    /** Binds fragment_home; the split holder holds the fan/light block (ids of FanLightDetailBinding). */
    public static FragmentHomeBinding bind(View view) {
        // Ids are mapped purely by position, so swapping two lookups of the same view type still
        // compiles and silently swaps the views. A lookup whose view has another type fails with a
        // ClassCastException when the argument is converted to the parameter type.
        return new FragmentHomeBinding((ConstraintLayout) view, view.findViewById(R.id.backgroundHunterFanSpeed),
                view.findViewById(R.id.backgroundHunterLightDimming), view.findViewById(R.id.homeAddDeviceBtn),
                view.findViewById(R.id.homeFab), view.findViewById(R.id.homeNoDevicesTitle),
                view.findViewById(R.id.homeRecyclerView), view.findViewById(R.id.splitDeviceHolder),
                view.findViewById(R.id.homeSupportBtn), view.findViewById(R.id.homeToolbar),
                view.findViewById(R.id.hunterDetailFanDisplayContainer), view.findViewById(R.id.hunterDetailFanSeekBarContainer),
                view.findViewById(R.id.hunterDetailFanTitle), view.findViewById(R.id.hunterDetailLightDisplayContainer),
                view.findViewById(R.id.hunterDetailLightSeekBarContainer), view.findViewById(R.id.hunterDetailLightTitle),
                view.findViewById(R.id.hunterFanSeekBar), view.findViewById(R.id.hunterLightSeekBar),
                view.findViewById(R.id.iconDisplay), view.findViewById(R.id.iconDisplayFan),
                view.findViewById(R.id.iconDisplayFanPower), view.findViewById(R.id.iconDisplayPower));
    }
}
