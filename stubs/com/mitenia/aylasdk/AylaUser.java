// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

/** An account's profile; the password is only set when signing up and is never returned. */
public class AylaUser {
    private String email;
    private String firstname;
    private String lastname;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "AylaUser{email=" + email + ", firstname=" + firstname + ", lastname=" + lastname + "}";
    }
}
