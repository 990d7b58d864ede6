// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.auth;

/** Signs in with an account's email and password. */
public class UsernameAuthProvider implements AylaAuthProvider {
    private final String email;
    private final String password;

    public UsernameAuthProvider(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "UsernameAuthProvider{email=" + email + "}";
    }
}
