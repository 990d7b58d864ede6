/*
 * A ScrollView whose scrolling can be switched off: while disabled it never intercepts touches
 * meant for children and rejects the opening ACTION_DOWN, so no new scroll gesture can start.
 */
package com.gardevo.hunterWifiConnectAndroid

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomLockableScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var scrollingEnabled = true
    override fun onInterceptTouchEvent(ev: MotionEvent?) = scrollingEnabled && super.onInterceptTouchEvent(ev)
    /**
     * Only ACTION_DOWN is gated; a gesture that was already accepted keeps scrolling even if
     * scrolling is disabled midway.
     */
    override fun onTouchEvent(ev: MotionEvent) = if (ev.action == MotionEvent.ACTION_DOWN) {
        scrollingEnabled && super.onTouchEvent(ev)
    } else {
        super.onTouchEvent(ev)
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }
}
