/*
 * Handles a click by starting an activity for the stored intent, launched from the button's
 * context. If no activity can handle the intent or the launch fails in another way, the exception
 * is caught and a privacy-policy message is logged, so the click does nothing.
 */
package app.ui.landing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import timber.log.Timber;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final Intent intent;
    public final MaterialButton button;

    @Override
    public final void onClick(View v) {
        Context context = button.getContext();
        try {
            // The null options bundle means the activity is started with default launch options.
            context.startActivity(intent, null);
        } catch (Exception e) {
            String message = "thread " + Thread.currentThread().getName() + " | " + "link" + " : "
                    + "failed to display privacy policy";
            Timber.d(message);
        }
    }

    public OpenLinkClickListener(Intent intent, MaterialButton button) {
        this.intent = intent;
        this.button = button;
    }
}
