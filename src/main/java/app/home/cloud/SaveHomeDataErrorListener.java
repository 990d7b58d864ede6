/*
 * Handles a failed save of home data. The error is logged, and its message and cause are reduced
 * to text, with "Unknown" as the fallback for each. Only a not-found client error starts a retry,
 * which passes the same string to SaveHomeDataRetryCoroutine. Any other failure ends after
 * logging.
 */
package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

import app.wifi.setup.DebugLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SaveHomeDataErrorListener implements ErrorListener {
    public final HomeRepository owner;
    /**
     * The data string from the failed save, handed unchanged to the retry coroutine.
     */
    public final String str;

    public SaveHomeDataErrorListener(HomeRepository homeRepository, String str) {
        this.owner = homeRepository;
        this.str = str;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeRepository homeRepository = this.owner;
        String str = this.str;
        // String concatenation turns a null message or cause into "null" in this combined line.
        DebugLog.log("failed : " + aylaError.getMessage() + ", " + aylaError.getCause() + ", " + aylaError.getLocalizedMessage(), "saveHomeData");
        // Falls back to "Unknown" when the message is null, when toString yields null, or when it
        // throws.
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
        // Starts as "Unknown" and is replaced only when both the cause and its toString result are
        // non-null; an exception from toString keeps the fallback.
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
        // The cause and the message are also logged one by one after the combined line, so each
        // value appears on its own.
        DebugLog.log(Intrinsics.stringPlus("cause : ", causeText), "getUserHomes");
        DebugLog.log(Intrinsics.stringPlus("message : ", messageText), "getUserHomes");
        // only a 404 client error from the server leads to the retry
        boolean isNotFound = StringsKt.contains(messageText, "Server error: 404", false) && StringsKt.contains(causeText, "com.android.volley.ClientError", false);
        // Both tests are case-sensitive substring checks, and both must pass. A message containing
        // "Server error: 404" with a cause text beginning "com.android.volley.ClientError" goes on
        // to the retry. "Server error: 500", or a 404 whose cause came out as "Unknown", returns
        // here.
        if (!isNotFound) {
            return;
        }
        // The retry runs in GlobalScope rather than the dispatcher used by the other listeners,
        // passing the same string again.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveHomeDataRetryCoroutineKt.saveHomeDataRetryCoroutine(homeRepository, str, continuation));
    }
}
