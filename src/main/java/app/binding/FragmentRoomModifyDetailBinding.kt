/*
 * Holds the room-detail screen's views, passed in by the caller. Parameters without val are not
 * kept as properties, so only the marked views and inputEditText stay readable.
 */
package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.gardevo.hunterWifiConnectAndroid.neumorphism.NeumorphButton
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/** The room detail screen's views (fragment_room_modify_detail); inputEditText is the new room name. */
class FragmentRoomModifyDetailBinding(
    val view: ConstraintLayout,
    val roomModifyDetailDoneButton: NeumorphButton,
    roomModifyDetailEntry: TextInputEditText,
    val roomModifyDetailEntryLayout: TextInputLayout,
    roomModifyDetailGuidelineLeft: Guideline,
    roomModifyDetailGuidelineRight: Guideline,
    roomModifyDetailSubtitle: MaterialTextView,
    val roomModifyDetailTitle: MaterialTextView,
    val roomModifyDetailToolbar: MaterialToolbar
) {
    @JvmField val inputEditText: TextInputEditText = roomModifyDetailEntry
}
