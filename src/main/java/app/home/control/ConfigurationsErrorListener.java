package app.home.control;

import app.util.StringOutline;
import b.x.c.l_2;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * Error callback for fetching the device configurations. It logs the failure and records an
 * analytics event, but never touches view model state.
 */
public final class ConfigurationsErrorListener implements ErrorListener {
    public final HomeDetailRepository controller;

    public ConfigurationsErrorListener(HomeDetailRepository homeDetailRepository) {
        this.controller = homeDetailRepository;
    }

    @Override
    public final void onErrorResponse(AylaError aylaError) {
        HomeDetailRepository homeDetailRepository = this.controller;
        String text = l_2.j("failed to grab properties : ", aylaError);
        l_2.e(text, "<this>");
        l_2.e("getDeviceConfigurations()", "function");
        // The message format is "thread  | getDeviceConfigurations() : failed to grab properties :
        // <error>".
        String message = StringOutline.appendAll(StringOutline.builderOf("thread "), " | ", "getDeviceConfigurations()", " : ", text);
        Object[] args = new Object[0];
        p.a.a.d.a(message, args);
        // The result of each configurations fetch is reported to the event logger as "SUCCESS" or
        // "FAILURE".
        homeDetailRepository.firebaseEventLogger.g("FAILURE");
    }
}
