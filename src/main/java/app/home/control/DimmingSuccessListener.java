package app.home.control;

import app.core.logging.DebugLog;
import b.x.c.l_2;
import com.mitenia.aylasdk.AylaDatapoint;
import com.mitenia.aylasdk.AylaProperty;

/**
 * Success callback for setting dimming. It holds the requested level and the target property only
 * so they can be logged next to the result.
 */
public final class DimmingSuccessListener implements f.a.b.l_2.b_2 {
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
        AylaDatapoint aylaDatapoint = (AylaDatapoint) obj;
        // Nothing is written back to the view model, so the UI keeps the level it set before the
        // request.
        DebugLog.log(l_2.j("success | newDimmingState : ", Integer.valueOf(i)), "homeSetDimming");
        DebugLog.log(l_2.j("success | targetProperty : ", aylaProperty), "homeSetDimming");
        DebugLog.log(l_2.j("success | dataPoint : ", aylaDatapoint), "homeSetDimming");
    }
}
