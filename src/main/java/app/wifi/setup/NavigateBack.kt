package app.wifi.setup

import android.view.View
import androidx.navigation.findNavController

/**
 * Goes back from this view's screen; a failed navigation is logged, not thrown.
 */
fun View.back() {
    try {
        // navigateUp returns false when there is nothing to go up to; that result is ignored.
        findNavController().navigateUp()
    } catch (exception: Exception) {
        "failed to go back | $exception".logMessage("back")
    }
}
