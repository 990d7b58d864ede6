/*
 * Animates a linear progress indicator from startProgress to endProgress, and each frame sets the
 * bar to the linearly interpolated value.
 */
package app.wifi.setup

import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.progressindicator.LinearProgressIndicator

class ProgressAnimation(
    val progressBar: LinearProgressIndicator,
    val startProgress: Float,
    val endProgress: Float
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // With start 20, end 80 and interpolatedTime 0.5 this gives 50, while toInt truncates a
        // value such as 49.9 to 49.
        val currentProgress = (endProgress - startProgress) * interpolatedTime + startProgress
        progressBar.progress = currentProgress.toInt()
    }
}
