// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk.setup;

import com.mitenia.aylasdk.AylaDevice;

/** A device during Wi-Fi setup, as AylaSetup reports it. */
public class AylaSetupDevice {
    private final String dsn;
    private final String lanIp;
    private final String regToken;

    public AylaSetupDevice(String dsn, String lanIp, String regToken) {
        this.dsn = dsn;
        this.lanIp = lanIp;
        this.regToken = regToken;
    }

    public String getDsn() {
        return dsn;
    }

    public String getLanIp() {
        return lanIp;
    }

    public String getRegToken() {
        return regToken;
    }

    public AylaDevice.RegistrationType getRegistrationType() {
        return AylaDevice.RegistrationType.SameLan;
    }

    @Override
    public String toString() {
        return "AylaSetupDevice{dsn=" + dsn + ", lanIp=" + lanIp + "}";
    }
}
