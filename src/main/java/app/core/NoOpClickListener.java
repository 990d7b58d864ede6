package app.core;

import android.content.DialogInterface;

/**
 * No-op listener for dialog buttons.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

  /**
   * Shared stateless instance; no need to build new ones.
   */
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Intentionally empty.
  }
}
