package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Shared error callback for changing the fan direction. It only logs the error, and the view model
 * keeps whatever direction it showed before.
 */
public final class FanDirectionErrorListener implements ErrorListener {
    public static final FanDirectionErrorListener INSTANCE = new FanDirectionErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        String text = l_2.j("Failure DataPoint : ", aylaError);
        l_2.e(text, "<this>");
        l_2.e("homeChangeFanDirection", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeChangeFanDirection", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
    }
}
