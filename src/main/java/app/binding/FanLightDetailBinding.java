/*
 * Binds a detail layout that holds fan and light seek bars and four icons. bind looks up fourteen
 * child views in a fixed order; the first one not found stops the walk and is reported by resource
 * name in a NullPointerException. Only when all fourteen exist does it call the constructor, which
 * stores the two seek bars and four icons and drops the cards, containers and titles.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevo.hunterWifiConnectAndroid.R;
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphCardView;

/**
 * Binding for the detail view that contains fan and light controls.
 */
public final class FanLightDetailBinding {

  /**
   * Filled from hunterFanSeekBar. Together with lightSeekBar and the four icons, it makes up the
   * six views the binding keeps.
   */
  @NonNull public final SeekBar fanSeekBar;

  @NonNull public final SeekBar lightSeekBar;

  @NonNull public final ImageView iconDisplay;

  @NonNull public final ImageView fanIcon;

  @NonNull public final ImageView fanPowerIcon;

  @NonNull public final ImageView powerIcon;

  /**
   * Arguments arrive in the same order bind passes them. The two cards, four containers and two
   * titles are accepted but not stored.
   */
  public FanLightDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphCardView backgroundFanSpeed,
      @NonNull NeumorphCardView backgroundLightDimming,
      @NonNull ConstraintLayout detailFanDisplayContainer,
      @NonNull ConstraintLayout detailFanSeekBarContainer,
      @NonNull TextView detailFanTitle,
      @NonNull ConstraintLayout detailLightDisplayContainer,
      @NonNull ConstraintLayout detailLightSeekBarContainer,
      @NonNull TextView detailLightTitle,
      @NonNull SeekBar fanSeekBar, @NonNull SeekBar lightSeekBar,
      @NonNull ImageView iconDisplay, @NonNull ImageView iconDisplayFan,
      @NonNull ImageView iconDisplayFanPower, @NonNull ImageView iconDisplayPower) {
    this.fanSeekBar = fanSeekBar;
    this.lightSeekBar = lightSeekBar;
    this.iconDisplay = iconDisplay;
    // Three ImageView parameters land in differently named fields. Because they share a type, a
    // swapped argument in bind would still compile and bind the wrong icon.
    this.fanIcon = iconDisplayFan;
    this.fanPowerIcon = iconDisplayFanPower;
    this.powerIcon = iconDisplayPower;
  }

  public static FanLightDetailBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after any break it names the view that was
    // absent.
    int id;
    // Each null lookup breaks out of this labelled block and skips the return. Reaching the code
    // after the block therefore always means a required view was missing.
    missingId: {
      id = R.id.backgroundHunterFanSpeed;
      NeumorphCardView backgroundFanSpeed = (NeumorphCardView) view.findViewById(id);
      if (backgroundFanSpeed == null) {
        break missingId;
      }

      id = R.id.backgroundHunterLightDimming;
      NeumorphCardView backgroundLightDimming = (NeumorphCardView) view.findViewById(id);
      if (backgroundLightDimming == null) {
        break missingId;
      }

      id = R.id.hunterDetailFanDisplayContainer;
      ConstraintLayout detailFanDisplayContainer = (ConstraintLayout) view.findViewById(id);
      // For example, if both cards are found but hunterDetailFanDisplayContainer is not, the walk
      // stops here with id still equal to R.id.hunterDetailFanDisplayContainer, and the later
      // views are never looked up.
      if (detailFanDisplayContainer == null) {
        break missingId;
      }

      id = R.id.hunterDetailFanSeekBarContainer;
      ConstraintLayout detailFanSeekBarContainer = (ConstraintLayout) view.findViewById(id);
      if (detailFanSeekBarContainer == null) {
        break missingId;
      }

      id = R.id.hunterDetailFanTitle;
      TextView detailFanTitle = (TextView) view.findViewById(id);
      if (detailFanTitle == null) {
        break missingId;
      }

      id = R.id.hunterDetailLightDisplayContainer;
      ConstraintLayout detailLightDisplayContainer =
          (ConstraintLayout) view.findViewById(id);
      if (detailLightDisplayContainer == null) {
        break missingId;
      }

      id = R.id.hunterDetailLightSeekBarContainer;
      ConstraintLayout detailLightSeekBarContainer =
          (ConstraintLayout) view.findViewById(id);
      if (detailLightSeekBarContainer == null) {
        break missingId;
      }

      id = R.id.hunterDetailLightTitle;
      TextView detailLightTitle = (TextView) view.findViewById(id);
      if (detailLightTitle == null) {
        break missingId;
      }

      id = R.id.hunterFanSeekBar;
      SeekBar fanSeekBar = (SeekBar) view.findViewById(id);
      if (fanSeekBar == null) {
        break missingId;
      }

      id = R.id.hunterLightSeekBar;
      SeekBar lightSeekBar = (SeekBar) view.findViewById(id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.iconDisplay;
      ImageView iconDisplay = (ImageView) view.findViewById(id);
      if (iconDisplay == null) {
        break missingId;
      }

      id = R.id.iconDisplayFan;
      ImageView iconDisplayFan = (ImageView) view.findViewById(id);
      if (iconDisplayFan == null) {
        break missingId;
      }

      id = R.id.iconDisplayFanPower;
      ImageView iconDisplayFanPower = (ImageView) view.findViewById(id);
      if (iconDisplayFanPower == null) {
        break missingId;
      }

      id = R.id.iconDisplayPower;
      ImageView iconDisplayPower = (ImageView) view.findViewById(id);
      if (iconDisplayPower == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root is cast unchecked, so a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new FanLightDetailBinding((ConstraintLayout) view, backgroundFanSpeed,
          backgroundLightDimming, detailFanDisplayContainer, detailFanSeekBarContainer,
          detailFanTitle, detailLightDisplayContainer, detailLightSeekBarContainer,
          detailLightTitle, fanSeekBar, lightSeekBar, iconDisplay, iconDisplayFan,
          iconDisplayFanPower, iconDisplayPower);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message. It
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
