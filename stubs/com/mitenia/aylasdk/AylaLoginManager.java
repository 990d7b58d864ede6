// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import com.android.volley.Response;
import com.mitenia.aylasdk.AylaAPIRequest.EmptyResponse;
import com.mitenia.aylasdk.AylaCloud.Account;
import com.mitenia.aylasdk.auth.AylaAuthProvider;
import com.mitenia.aylasdk.auth.AylaAuthorization;
import com.mitenia.aylasdk.auth.CachedAuthProvider;
import com.mitenia.aylasdk.auth.UsernameAuthProvider;
import com.mitenia.aylasdk.error.ErrorListener;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.ServerError;

/** Account requests that need no session: sign-in, sign-up, password reset, confirmation mail. */
public class AylaLoginManager {
    AylaLoginManager() {
    }

    /**
     * Opens (or replaces) the session named sessionName for the account the provider proves: a matching email and
     * password, or a cached authorization whose refresh token is still valid. The session's devices are ready at once.
     */
    public AylaAPIRequest<AylaAuthorization> signIn(AylaAuthProvider provider, String sessionName,
                                                    Response.Listener<? super AylaAuthorization> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("signIn", () -> {
            if (sessionName == null || sessionName.isEmpty()) throw new InvalidArgumentError("A session name is required");
            Account a;
            if (provider instanceof UsernameAuthProvider) {
                UsernameAuthProvider p = (UsernameAuthProvider) provider;
                a = AylaCloud.account(p.getEmail());
                if (a == null || !a.password.equals(p.getPassword())) throw new ServerError(401, "Invalid email or password.");
                if (!a.confirmed) throw new ServerError(401, AylaCloud.CONFIRM_FIRST);
            } else if (provider instanceof CachedAuthProvider) {
                a = AylaCloud.refreshTokens.get(((CachedAuthProvider) provider).getAuthorization().getRefreshToken());
                if (a == null) throw new ServerError(401, "The cached authorization is no longer valid.");
            } else {
                throw new InvalidArgumentError("An auth provider is required");
            }
            return AylaCloud.openSession(sessionName, a);
        }, success, error);
    }

    /**
     * Creates an unconfirmed account (no sign-in, no reset until AylaCloud.confirmAccount, the mail's link) and sends
     * the confirmation mail with the template. A taken email fails with "email has already been taken".
     */
    public AylaAPIRequest<AylaUser> signUp(AylaUser user, AylaEmailTemplate template, Response.Listener<? super AylaUser> success,
                                           ErrorListener error) {
        return AylaAPIRequest.enqueue("signUp", () -> {
            if (user == null) throw new InvalidArgumentError("A user is required");
            if (!AylaCloud.validEmail(user.getEmail())) throw new ServerError(422, "email is invalid");
            if (AylaCloud.account(user.getEmail()) != null) throw new ServerError(422, "email has already been taken");
            if (user.getPassword() == null || user.getPassword().isEmpty()) throw new ServerError(422, "password can't be blank");
            Account a = new Account();
            a.email = user.getEmail().trim();
            a.password = user.getPassword();
            a.firstname = user.getFirstname();
            a.lastname = user.getLastname();
            AylaCloud.accounts.put(AylaCloud.key(a.email), a);
            AylaCloud.mail("confirm_account", a.email, template);
            return a.toUser();
        }, success, error);
    }

    /** Sends a password-reset mail to a known, confirmed account. */
    public AylaAPIRequest<EmptyResponse> requestPasswordReset(String email, AylaEmailTemplate template,
                                                              Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("requestPasswordReset", () -> {
            Account a = AylaCloud.account(email);
            if (a == null) throw new ServerError(404, "email not found");
            if (!a.confirmed) throw new ServerError(401, AylaCloud.CONFIRM_FIRST);
            AylaCloud.mail("reset_password", a.email, template);
            return new EmptyResponse();
        }, success, error);
    }

    /** Sends the confirmation mail again to a known account that is not confirmed yet. */
    public AylaAPIRequest<EmptyResponse> resendConfirmationEmail(String email, AylaEmailTemplate template,
                                                                 Response.Listener<? super EmptyResponse> success, ErrorListener error) {
        return AylaAPIRequest.enqueue("resendConfirmationEmail", () -> {
            Account a = AylaCloud.account(email);
            if (a == null) throw new ServerError(404, "email not found");
            if (a.confirmed) throw new ServerError(422, "email was already confirmed");
            AylaCloud.mail("confirm_account", a.email, template);
            return new EmptyResponse();
        }, success, error);
    }
}
