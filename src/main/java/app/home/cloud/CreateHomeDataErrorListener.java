package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

import b.x.c.l_2;

import p.a.a.d;

/**
 * Shared, stateless error callback for creating home data; it only logs and triggers no retry or
 * state change.
 */
public final class CreateHomeDataErrorListener implements ErrorListener {
    public static final CreateHomeDataErrorListener INSTANCE = new CreateHomeDataErrorListener();

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        // Message, cause and localized message are all logged, since any of them may be null or
        // empty.
        String message = l_2.j("failed to create and save : ", aylaError.getMessage() + ", " + aylaError.getCause() + ", " + aylaError.getLocalizedMessage());
        l_2.e(message, "<this>");
        l_2.e("saveHomeData | createHomeData", "function");
        d.a(app.strings.StringHelper.concatFive(l_2.j("thread ", Thread.currentThread().getName()), " | ", "saveHomeData | createHomeData", " : ", message), new Object[0]);
    }
}
