/*
 * Tests the screen's width-to-height ratio against a fixed threshold and shows short Snackbars,
 * with an object that exposes both as static methods for Java callers.
 */
package app.wifi.setup

import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.snackbar.Snackbar

fun isSixteenNineScreen(dm: DisplayMetrics): Boolean
{
    val width: Double = dm.widthPixels.toDouble()
    val height: Double = dm.heightPixels.toDouble()
    ("width " + width.toString() + ", height " + height.toString()).logMessage("MainActivity | Screen Size")
    // A portrait 1080x1920 screen gives 0.5625, which passes the 0.52 threshold, and any landscape
    // ratio is above 1, so it always passes.
    val ratio = width / height
    "ratio $ratio".logMessage("MainActivity | Screen Size")

    return ratio >= MIN_NARROW_SCREEN_RATIO
}

fun showSnackbar(view: View?, string: String)
{
    // A null view shows nothing.
    view?.let {
        Snackbar.make(it, string, Snackbar.LENGTH_SHORT)
            .show()
    }
}


private const val MIN_NARROW_SCREEN_RATIO: Double =
    0.52

/**
 * The helpers above for callers that name them through an object.
 */
object SnackbarHelper {
    @JvmStatic
    fun aspectRatioIsSixteenNine(dm: DisplayMetrics): Boolean = isSixteenNineScreen(dm)

    @JvmStatic
    fun show(view: View?, string: String) = showSnackbar(view, string)
}
