// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;

/**
 * The handle of one asynchronous request. Every (..., success, error) method of the SDK goes through enqueue: it
 * returns at once; the work later runs on the main looper with the cloud locked, and then exactly one of the two
 * listeners is called, once, on the main looper. A null listener is not called.
 */
public class AylaAPIRequest<T> {
    /** The success payload of requests that return no body. */
    public static class EmptyResponse {
        @Override
        public String toString() {
            return "EmptyResponse";
        }
    }

    /** The work of a request: computes the result from the cloud's state or throws the error to report. */
    public interface Work<T> {
        T run() throws AylaError;
    }

    private final String name;

    private AylaAPIRequest(String name) {
        this.name = name;
    }

    public static <T> AylaAPIRequest<T> enqueue(String name, Work<T> work, Response.Listener<? super T> success, ErrorListener error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result = null;
            AylaError failure = null;
            synchronized (AylaCloud.class) {
                try {
                    result = work.run();
                } catch (AylaError e) {
                    failure = e;
                } catch (RuntimeException e) {
                    failure = new AylaError(e.toString(), e);
                }
            }
            if (failure != null) {
                if (error != null) error.onErrorResponse(failure);
            } else if (success != null) {
                success.onResponse(result);
            }
        });
        return new AylaAPIRequest<>(name);
    }

    @Override
    public String toString() {
        return "AylaAPIRequest{" + name + "}";
    }
}
