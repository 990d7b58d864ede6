package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.AylaDatapoint;

/**
 * Shared success callback for changing the fan direction. It logs the datapoint without updating
 * any state.
 */
public final class FanDirectionSuccessListener implements f.a.b.l_2.b_2 {
    public static final FanDirectionSuccessListener INSTANCE = new FanDirectionSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        String text = l_2.j("success DataPoint : ", (AylaDatapoint) obj);
        l_2.e(text, "<this>");
        l_2.e("homeChangeFanDirection", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeChangeFanDirection", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
    }
}
