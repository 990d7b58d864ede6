package com.gardevo.hunterWifiConnectAndroid.neumorphism

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * The app's card: a Material card under its own name, as the layouts and bindings use it (one child, like any card).
 */
class NeumorphCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs)
