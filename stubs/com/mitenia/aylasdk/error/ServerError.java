// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.error;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.VolleyError;

/**
 * The cloud answered with an HTTP error. The message is "Server error: CODE DETAIL"; the cause is the Volley error
 * that code gives: AuthFailureError for 401/403, ClientError for other 4xx, Volley's ServerError for 5xx.
 */
public class ServerError extends AylaError {
    private final int serverResponseCode;

    public ServerError(int serverResponseCode, String detail) {
        super("Server error: " + serverResponseCode + (detail == null ? "" : " " + detail), volleyError(serverResponseCode));
        this.serverResponseCode = serverResponseCode;
    }

    public int getServerResponseCode() {
        return serverResponseCode;
    }

    private static VolleyError volleyError(int code) {
        if (code == 401 || code == 403) return new AuthFailureError();
        return code < 500 ? new ClientError() : new com.android.volley.ServerError();
    }
}
