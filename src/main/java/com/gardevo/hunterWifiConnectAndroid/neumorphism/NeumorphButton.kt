package com.gardevo.hunterWifiConnectAndroid.neumorphism

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The app's button: a Material button under its own name, as the layouts and bindings use it.
 */
class NeumorphButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
