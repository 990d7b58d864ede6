package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Shared error callback for setting dimming. It only logs, so a failed request leaves the
 * displayed level as it was.
 */
public final class DimmingErrorListener implements ErrorListener {
    public static final DimmingErrorListener INSTANCE = new DimmingErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        String text = l_2.j("failure | dataPoint : ", aylaError);
        l_2.e(text, "<this>");
        l_2.e("homeSetDimming", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeSetDimming", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
    }
}
