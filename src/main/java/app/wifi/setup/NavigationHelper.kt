package app.wifi.setup

import android.view.View
import androidx.navigation.findNavController

/**
 * Follows the navigation action from this view's screen; a failed navigation is logged, not thrown.
 */
fun View.go(action: Int) {
    try {
        // An action that is not valid from the current destination throws, and that lands in the
        // catch.
        findNavController().navigate(action)
    } catch (exception: Exception) {
        "failed to go to destination | $exception".logMessage("go")
    }
}
