package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.scanner.overlay

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The view over the camera preview: draws the graphics the barcode analyzer adds to it.
 */
class SurfaceViewOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** One thing drawn on the overlay. */
    abstract class Graphic(protected val overlay: SurfaceViewOverlay) {
        abstract fun draw(canvas: Canvas)
    }

    private val graphics = mutableListOf<Graphic>()

    fun clear() {
        graphics.clear()
        // postInvalidate() may be called from any thread, so clear() can be too.
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        // Adding does not redraw; the graphic shows at the next invalidate.
        graphics.add(graphic)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Graphics draw in the order they were added, so later ones sit on top.
        graphics.forEach { it.draw(canvas) }
    }
}
