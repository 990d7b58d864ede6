package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.AylaDatapoint;

/**
 * Stateless success callback for the audio feedback toggle. It only logs the returned datapoint,
 * so a single shared instance is used.
 */
public final class AudioFeedbackSuccessListener implements f.a.b.l_2.b_2 {
    public static final AudioFeedbackSuccessListener INSTANCE = new AudioFeedbackSuccessListener();

    @Override
    public final void onResponse(Object obj) {
        String text = l_2.j("success DataPoint : ", (AylaDatapoint) obj);
        l_2.e(text, "<this>");
        l_2.e("homeAudioFeedbackToggling", "function");
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "homeAudioFeedbackToggling", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
    }
}
