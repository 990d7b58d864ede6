// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest.EmptyResponse;
import com.mitenia.aylasdk.AylaCloud.Account;
import com.mitenia.aylasdk.auth.AylaAuthorization;
import com.mitenia.aylasdk.change.ListChange;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.ServerError;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One signed-in session, made by AylaLoginManager.signIn. Once shut down (or its account deleted, or its tokens
 * revoked) every request fails with a 401 ServerError whose cause is Volley's AuthFailureError.
 */
public class AylaSessionManager {
    /** Session events. */
    public interface SessionManagerListener {
        void authorizationRefreshed(String sessionName, AylaAuthorization authorization);

        void sessionClosed(String sessionName, AylaError error);
    }

    final String sessionName;
    final Account account;
    final AylaAuthorization authorization;
    private final AylaDeviceManager deviceManager;
    boolean closed;

    AylaSessionManager(String sessionName, Account account, AylaAuthorization authorization) {
        this.sessionName = sessionName;
        this.account = account;
        this.authorization = authorization;
        this.deviceManager = new AylaDeviceManager(this);
    }

    public AylaDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /** The signed-in user's profile, without the password. */
    public AylaAPIRequest<AylaUser> fetchUserProfile(Response.Listener<? super AylaUser> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("fetchUserProfile", () -> AylaCloud.user(this).toUser(), success, error);
    }

    /** Changes the login email; fails with "has already been taken" when another account uses it. */
    public AylaAPIRequest<EmptyResponse> updateUserEmailAddress(String newEmail, Response.Listener<? super EmptyResponse> success,
                                                                ErrorListener error) {
        return AylaAPIRequest.enqueue("updateUserEmailAddress", () -> {
            Account a = AylaCloud.user(this);
            if (!AylaCloud.validEmail(newEmail)) throw new ServerError(422, "email is invalid");
            Account other = AylaCloud.account(newEmail);
            if (other != null && other != a) throw new ServerError(422, "email has already been taken");
            AylaCloud.accounts.remove(AylaCloud.key(a.email));
            a.email = newEmail.trim();
            AylaCloud.accounts.put(AylaCloud.key(a.email), a);
            return new EmptyResponse();
        }, success, error);
    }

    /** Sets a new password when the current one matches (a wrong one gives a 422, never a 404). */
    public AylaAPIRequest<EmptyResponse> updatePassword(String currentPassword, String newPassword,
                                                        Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("updatePassword", () -> {
            Account a = AylaCloud.user(this);
            if (!a.password.equals(currentPassword)) throw new ServerError(422, "current_password is invalid");
            if (newPassword == null || newPassword.isEmpty()) throw new ServerError(422, "password can't be blank");
            a.password = newPassword;
            return new EmptyResponse();
        }, success, error);
    }

    /**
     * Deletes the account with its datums, frees its devices (they can be registered again) and closes its sessions;
     * the device managers of those sessions then get deviceListChanged.
     */
    public AylaAPIRequest<EmptyResponse> deleteAccount(Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("deleteAccount", () -> {
            Account a = AylaCloud.user(this);
            List<String> freed = AylaCloud.owned(a).stream().map(d -> d.dsn).collect(Collectors.toList());
            AylaCloud.owned(a).forEach(AylaCloud::free);
            List<AylaSessionManager> closing = AylaCloud.sessionsOf(a);
            closing.forEach(AylaCloud::closeSession);
            AylaCloud.accounts.remove(AylaCloud.key(a.email));
            AylaCloud.accessTokens.values().removeIf(x -> x == a);
            AylaCloud.refreshTokens.values().removeIf(x -> x == a);
            AylaCloud.deviceListChanged(closing, new ListChange(Collections.emptyList(), freed));
            return new EmptyResponse();
        }, success, error);
    }

    /** Signs out: revokes this session's tokens, clears the cached authorization, and removes the session. */
    public AylaAPIRequest<EmptyResponse> shutDown(Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("shutDown", () -> {
            if (closed) throw new ServerError(401, "the session is already closed");
            AylaCloud.closeSession(this);
            AylaCloud.cached = null;
            return new EmptyResponse();
        }, success, error);
    }

    /** The user's datum; a missing key gives a 404 ServerError whose cause is Volley's ClientError. */
    public AylaAPIRequest<AylaDatum> fetchAylaDatum(String key, Response.Listener<? super AylaDatum> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("fetchAylaDatum", () -> {
            String value = AylaCloud.user(this).datums.get(checkKey(key));
            if (value == null) throw new ServerError(404, "datum " + key + " not found");
            return new AylaDatum(key, value);
        }, success, error);
    }

    /** Creates a datum; fails with a 422 when the key exists. */
    public AylaAPIRequest<AylaDatum> createDatum(String key, String value, Response.Listener<? super AylaDatum> success,
                                                 ErrorListener error) {
        return AylaAPIRequest.enqueue("createDatum", () -> {
            Account a = AylaCloud.user(this);
            if (a.datums.containsKey(checkKey(key))) throw new ServerError(422, "datum key has already been taken");
            a.datums.put(key, checkValue(value));
            return new AylaDatum(key, value);
        }, success, error);
    }

    /** Replaces a datum's value and returns the datum with the new value; a missing key gives the same 404 as fetch. */
    public AylaAPIRequest<AylaDatum> updateDatum(String key, String value, Response.Listener<? super AylaDatum> success,
                                                 ErrorListener error) {
        return AylaAPIRequest.enqueue("updateDatum", () -> {
            Account a = AylaCloud.user(this);
            if (!a.datums.containsKey(checkKey(key))) throw new ServerError(404, "datum " + key + " not found");
            a.datums.put(key, checkValue(value));
            return new AylaDatum(key, value);
        }, success, error);
    }

    private static String checkKey(String key) throws InvalidArgumentError {
        if (key == null || key.isEmpty()) throw new InvalidArgumentError("A datum key is required");
        return key;
    }

    private static String checkValue(String value) throws InvalidArgumentError {
        if (value == null) throw new InvalidArgumentError("A datum value is required");
        return value;
    }

    @Override
    public String toString() {
        return "AylaSessionManager{" + sessionName + (closed ? ", closed" : "") + "}";
    }
}
