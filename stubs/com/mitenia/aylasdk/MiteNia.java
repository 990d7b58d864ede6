// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import android.content.Context;

/** The SDK's entry point: one instance per process, created by the first initialize. */
public class MiteNia {
    private static MiteNia instance;

    private final AylaLoginManager loginManager = new AylaLoginManager();
    private AylaSystemSettings settings;
    boolean paused;

    private MiteNia() {
    }

    /** Creates the instance, or updates its settings when called again; open sessions are kept either way. */
    public static synchronized void initialize(AylaSystemSettings settings) {
        if (settings == null || settings.context == null || isEmpty(settings.appId) || isEmpty(settings.appSecret)) {
            throw new IllegalArgumentException("AylaSystemSettings needs appId, appSecret and context");
        }
        if (instance == null) instance = new MiteNia();
        instance.settings = settings;
    }

    /** The instance, or null before initialize. */
    public static synchronized MiteNia sharedInstance() {
        return instance;
    }

    static synchronized void forget() {
        instance = null;
    }

    /** The session opened by signIn under this name, or null when there is none (not signed in, or shut down). */
    public AylaSessionManager getSessionManager(String sessionName) {
        synchronized (AylaCloud.class) {
            return AylaCloud.sessions.get(sessionName);
        }
    }

    public AylaLoginManager getLoginManager() {
        return loginManager;
    }

    public Context getContext() {
        return settings.context;
    }

    AylaSystemSettings getSettings() {
        return settings;
    }

    /** The app went to the background: LAN connections to devices are dropped until onResume. */
    public void onPause() {
        setPaused(true);
    }

    public void onResume() {
        setPaused(false);
    }

    private void setPaused(boolean paused) {
        synchronized (AylaCloud.class) {
            if (this.paused == paused) return;
            this.paused = paused;
            AylaCloud.lanStateChanged();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
