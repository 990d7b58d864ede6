// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.setup;

import com.mitenia.aylasdk.AylaDevice;

/** A free device the signed-in user may register; registerCandidate needs its registration token. */
public class AylaRegistrationCandidate {
    private final String dsn;
    private final String mac;
    private final AylaDevice.RegistrationType registrationType;
    private String registrationToken;

    public AylaRegistrationCandidate(String dsn, String mac, String registrationToken,
                                     AylaDevice.RegistrationType registrationType) {
        this.dsn = dsn;
        this.mac = mac;
        this.registrationToken = registrationToken;
        this.registrationType = registrationType;
    }

    public String getDsn() {
        return dsn;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    @Override
    public String toString() {
        return "AylaRegistrationCandidate{dsn=" + dsn + ", mac=" + mac + ", registrationType=" + registrationType + "}";
    }
}
