package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Stateless error callback for the audio feedback toggle. It only logs the error and leaves the UI
 * state unchanged, so one shared instance is enough.
 */
public final class AudioFeedbackErrorListener implements ErrorListener {
    public static final AudioFeedbackErrorListener INSTANCE = new AudioFeedbackErrorListener();

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        String text = l_2.j("Failure DataPoint : ", aylaError);
        l_2.e(text, "<this>");
        l_2.e("homeAudioFeedbackToggling", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeAudioFeedbackToggling", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
    }
}
