/*
 * A shared, stateless listener that only logs a failed create-and-save of home data. The log line
 * carries the error's message, cause and localized message, joined by commas and preceded by the
 * current thread name.
 */
package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CreateHomeDataErrorListener implements ErrorListener {
    public static final CreateHomeDataErrorListener INSTANCE = new CreateHomeDataErrorListener();

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        // String concatenation renders any null part as "null", so the line is still built when
        // the error has no message or cause.
        String message = Intrinsics.stringPlus("failed to create and save : ", aylaError.getMessage() + ", " + aylaError.getCause() + ", " + aylaError.getLocalizedMessage());
        Timber.d(app.strings.StringHelper.concatFive(Intrinsics.stringPlus("thread ", Thread.currentThread().getName()), " | ", "saveHomeData | createHomeData", " : ", message));
    }
}
