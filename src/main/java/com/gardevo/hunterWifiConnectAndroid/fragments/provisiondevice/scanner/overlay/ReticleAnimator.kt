package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay

import android.animation.ValueAnimator

/**
 * Pulses the reticle while the scanner looks for a code: a repeating 0..1 value that redraws the overlay.
 */
class ReticleAnimator(overlay: SurfaceViewOverlay) {

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { overlay.invalidate() }
    }

    /**
     * Reads the animator's current value, which is always between 0 and 1.
     */
    val progress: Float get() = animator.animatedValue as Float

    fun start() {
        // The guard keeps a second start() from resetting a running pulse to 0.
        if (!animator.isRunning) animator.start()
    }

    fun cancel() = animator.cancel()
}
