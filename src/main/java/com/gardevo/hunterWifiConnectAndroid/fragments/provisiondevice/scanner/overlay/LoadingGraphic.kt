package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * A ring in the middle of the overlay that fills as the loading animator runs (values 0 to 1 and past).
 */
class LoadingGraphic(overlay: SurfaceViewOverlay, private val animator: ValueAnimator) :
    SurfaceViewOverlay.Graphic(overlay) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 10f
        color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        // Radius is 15% of the shorter side: 1080 × 1920 gives 162 px.
        val radius = minOf(overlay.width, overlay.height) * 0.15f
        val cx = overlay.width / 2f
        val cy = overlay.height / 2f
        // Values past 1 are held at a full circle; 0.25 gives a 90° sweep.
        val sweep = 360f * minOf(animator.animatedValue as Float, 1f)
        // -90° starts the arc at the top.
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90f, sweep, false, paint)
    }
}
