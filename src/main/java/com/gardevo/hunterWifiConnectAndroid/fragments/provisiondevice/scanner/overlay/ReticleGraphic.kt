/*
 * Draws the scanner's reticle frame, sized again on each redraw from the shared ReticleAnimator.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * A square frame in the middle of the overlay, growing slightly with the animator's pulse.
 */
class ReticleGraphic(overlay: SurfaceViewOverlay, private val animator: ReticleAnimator) :
    SurfaceViewOverlay.Graphic(overlay) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        // Progress runs 0 to 1, so half spans 0.30 to 0.32 of the shorter side: on a 1080-wide
        // view, 324 to 345.6 pixels.
        val half = minOf(overlay.width, overlay.height) * (0.3f + 0.02f * animator.progress)
        val cx = overlay.width / 2f
        val cy = overlay.height / 2f
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint)
    }
}
