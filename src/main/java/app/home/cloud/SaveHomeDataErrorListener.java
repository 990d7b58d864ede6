package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

import app.core.log.DebugLog;

import b.a.a.a.z0.m.k1.c;

import b.x.c.l_2;

import k.a.q0;

/**
 * Error callback for saving home data; it retries only when the datum was not found on the server.
 */
public final class SaveHomeDataErrorListener implements ErrorListener {
    public final HomeRepository owner;
    public final String str;

    public SaveHomeDataErrorListener(HomeRepository homeRepository, String str) {
        this.owner = homeRepository;
        // The string is held so the retry can send the same data again.
        this.str = str;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeRepository homeRepository = this.owner;
        String str = this.str;
        DebugLog.log("failed : " + aylaError.getMessage() + ", " + aylaError.getCause() + ", " + aylaError.getLocalizedMessage(), "saveHomeData");
        // Message and cause are reduced to text with "Unknown" as a fallback, so the match below
        // never sees null.
        String messageText;
        String message = aylaError.getMessage();
        if (message != null) {
            try {
                messageText = message.toString();
                if (messageText == null) {
                    messageText = "Unknown";
                }
            } catch (Exception e) {
                messageText = "Unknown";
            }
        } else {
            messageText = "Unknown";
        }
        Throwable cause = aylaError.getCause();
        String causeText = "Unknown";
        if (cause != null) {
            try {
                String causeString = cause.toString();
                if (causeString != null) {
                    causeText = causeString;
                }
            } catch (Exception e2) {
            }
        }
        DebugLog.log(l_2.j("cause : ", causeText), "getUserHomes");
        DebugLog.log(l_2.j("message : ", messageText), "getUserHomes");
        // only a 404 client error from the server leads to the retry
        boolean isNotFound = b.c0.h_2.c(messageText, "Server error: 404", false, 2) && b.c0.h_2.c(causeText, "com.android.volley.ClientError", false, 2);
        // Any other error, including a 404 with a different cause, ends here without a retry.
        if (!isNotFound) {
            return;
        }
        // The retry runs on q0.c rather than the dispatcher used by the other listeners, passing
        // the same string again.
        c.q1(q0.c, null, null, new SaveHomeDataRetryCoroutine(homeRepository, str, null), 3, null);
    }
}
