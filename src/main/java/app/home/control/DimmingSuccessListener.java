/*
 * Logs a successful dimming write together with the level and property captured when the request
 * was made, so debug output ties each returned datapoint to what was requested. It changes no
 * other state.
 */
package app.home.control;

import app.wifi.setup.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import com.mitenia.aylasdk.AylaDatapoint;
import com.mitenia.aylasdk.AylaProperty;

public final class DimmingSuccessListener implements com.android.volley.Response.Listener {
    /**
     * The requested level, kept only for logging.
     */
    public final int newDimmingState;
    public final AylaProperty targetProperty;

    public DimmingSuccessListener(int i, AylaProperty aylaProperty) {
        this.newDimmingState = i;
        this.targetProperty = aylaProperty;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = this.newDimmingState;
        AylaProperty aylaProperty = this.targetProperty;
        // The response must be an AylaDatapoint, or this cast throws ClassCastException before
        // anything is logged.
        AylaDatapoint aylaDatapoint = (AylaDatapoint) obj;
        DebugLog.log(Intrinsics.stringPlus("success | newDimmingState : ", Integer.valueOf(i)), "homeSetDimming");
        DebugLog.log(Intrinsics.stringPlus("success | targetProperty : ", aylaProperty), "homeSetDimming");
        DebugLog.log(Intrinsics.stringPlus("success | dataPoint : ", aylaDatapoint), "homeSetDimming");
    }
}
