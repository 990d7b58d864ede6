package com.gardevo.hunterWifiConnectAndroid.framework

import app.base.HunterApplicationBase

/**
 * The application: its base owns the app-wide component; code without a context of its own reads it as [instance].
 */
class HunterApplication : HunterApplicationBase() {

    override fun onCreate() {
        // Set before super.onCreate(), so anything the base class starts there can already read
        // instance.
        instance = this
        super.onCreate()
    }

    companion object {
        lateinit var instance: HunterApplication
    }
}
