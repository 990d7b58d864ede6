// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

import android.os.Handler;
import android.os.Looper;

import com.mitenia.aylasdk.auth.AylaAuthorization;
import com.mitenia.aylasdk.change.Change;
import com.mitenia.aylasdk.change.ListChange;
import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.InvalidArgumentError;
import com.mitenia.aylasdk.error.PreconditionError;
import com.mitenia.aylasdk.error.ServerError;
import com.mitenia.aylasdk.setup.AylaRegistrationCandidate;
import com.mitenia.aylasdk.setup.AylaSetupDevice;
import com.mitenia.aylasdk.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The one in-memory device cloud of this process: accounts (with their datums), tokens, devices (owned ones and free
 * registration candidates, each with its property values) and the mail outbox; plus the state the SDK keeps per
 * process: open sessions and the cached authorization. All of it is guarded by the AylaCloud.class lock.
 *
 * <p>The public static methods under "Test hooks" are the stand-in's own calls, for tests and the start run to play
 * the outside world; the app never calls them. The public methods under "Used by the stand-in's other packages" exist
 * only because Java has no access level shared by sibling packages; the app does not call them either.
 *
 * <p>Devices: a device first known by its MAC gets the DSN "AC000W" + the MAC's last 9 hex digits; one first known by
 * its access point SSID gets "AC000W000" + the SSID's last 6 hex digits. A device's access point SSID ends with the
 * last 6 hex digits of its MAC (of its DSN when the MAC is unknown), in any case.
 */
public final class AylaCloud {
    static final String CONFIRM_FIRST = "You have to confirm your account before continuing.";
    static final String DEFAULT_NAME = "Acme Breeze;Acme Lamp";
    static final Set<String> HARDWARE = new HashSet<>(Arrays.asList("FAN_SPEED_TYPE", "VERSION_HOMEKIT", "SERIAL_NUMBER"));

    static final class Account {
        String email;
        String password;
        String firstname;
        String lastname;
        boolean confirmed;
        final Map<String, String> datums = new HashMap<>();

        AylaUser toUser() {
            AylaUser user = new AylaUser();
            user.setEmail(email);
            user.setFirstname(firstname);
            user.setLastname(lastname);
            return user;
        }
    }

    /** A physical device as the cloud knows it. owner == null: a free device (a registration candidate once joined). */
    static final class DeviceRecord {
        final String dsn;
        final Map<String, Object> values;
        String mac;
        String name = DEFAULT_NAME;
        String regToken;
        String setupToken;
        String lanIp;
        Account owner;
        long registeredSeq;
        boolean joined;
        boolean online;

        DeviceRecord(String dsn, String mac) {
            this.dsn = dsn;
            this.mac = mac;
            this.values = defaultValues(dsn);
        }
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Account> accessTokens = new HashMap<>();
    static final Map<String, Account> refreshTokens = new HashMap<>();
    static final Map<String, DeviceRecord> devices = new LinkedHashMap<>();
    static final Map<String, AylaSessionManager> sessions = new HashMap<>();
    static final List<String> outbox = new ArrayList<>();
    static AylaAuthorization cached;
    static long registrations;

    private AylaCloud() {
    }

    // ---------------------------------------------------------------- Test hooks (the stand-in's own calls)

    /** TEST HOOK. Forgets everything: accounts, devices, datums, sessions, mails, cached auth; MiteNia is uninitialized. */
    public static synchronized void reset() {
        accounts.clear();
        accessTokens.clear();
        refreshTokens.clear();
        devices.clear();
        sessions.values().forEach(s -> s.closed = true);
        sessions.clear();
        outbox.clear();
        cached = null;
        registrations = 0;
        MiteNia.forget();
    }

    /** TEST HOOK. Creates an account, as if signed up earlier; confirmed = the user followed the confirmation mail. */
    public static synchronized void createAccount(String email, String password, String firstname, String lastname,
                                                  boolean confirmed) {
        if (!validEmail(email) || account(email) != null) throw new IllegalArgumentException("bad or taken email: " + email);
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.firstname = firstname;
        a.lastname = lastname;
        a.confirmed = confirmed;
        accounts.put(key(email), a);
    }

    /** TEST HOOK. The user follows the link of the confirmation mail. */
    public static synchronized void confirmAccount(String email) {
        Account a = account(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        a.confirmed = true;
    }

    /**
     * TEST HOOK. A device that is on Wi-Fi and connected to the cloud. ownerEmail != null: registered to that
     * account (its open sessions get deviceListChanged); null: a free device, found by fetchCandidate (any
     * registration token is accepted for it) and by AylaSetup.connectToNewDevice. mac may be null.
     */
    public static synchronized void addDevice(String ownerEmail, String dsn, String mac) {
        Account owner = ownerEmail == null ? null : account(ownerEmail);
        if (dsn == null || dsn.isEmpty() || devices.containsKey(dsn) || (ownerEmail != null && owner == null)) {
            throw new IllegalArgumentException("bad dsn or owner: " + dsn + ", " + ownerEmail);
        }
        DeviceRecord d = new DeviceRecord(dsn, normalizeMac(mac));
        devices.put(dsn, d);
        join(d);
        if (owner != null) own(d, owner);
    }

    /** TEST HOOK. The device got this registration token (from its own local API): registering it then needs the token. */
    public static synchronized void setDeviceRegToken(String dsn, String regToken) {
        DeviceRecord d = devices.get(dsn);
        if (d == null) throw new IllegalArgumentException("no device " + dsn);
        d.regToken = regToken;
    }

    /** TEST HOOK. The device itself reports a property value (Integer, or String for text properties). */
    public static synchronized void setDeviceProperty(String dsn, String name, Object value) {
        DeviceRecord d = devices.get(dsn);
        if (d == null || !d.values.containsKey(name)) throw new IllegalArgumentException("no property " + dsn + "/" + name);
        d.values.put(name, value);
        deviceChanged(d, new Change("property " + name + "=" + value));
    }

    /** TEST HOOK. The device loses or regains its connection to the cloud. */
    public static synchronized void setDeviceOnline(String dsn, boolean online) {
        DeviceRecord d = devices.get(dsn);
        if (d == null) throw new IllegalArgumentException("no device " + dsn);
        d.online = online;
        deviceChanged(d, new Change("connectionStatus=" + (online ? "Online" : "Offline")));
    }

    /** TEST HOOK. The cloud revokes every token: calls on open sessions fail with an AuthFailureError cause. */
    public static synchronized void expireSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** TEST HOOK. An account's datum as the cloud keeps it, or null when the account has none of that key. */
    public static synchronized String datum(String email, String key) {
        Account a = account(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        return a.datums.get(key);
    }

    /** TEST HOOK. Stores an account's datum, as if an app had saved it earlier. */
    public static synchronized void setDatum(String email, String key, String value) {
        Account a = account(email);
        if (a == null || key == null || value == null) throw new IllegalArgumentException("bad datum " + key + " of " + email);
        a.datums.put(key, value);
    }

    /** TEST HOOK. The mails sent so far, oldest first, each "KIND EMAIL TEMPLATE_ID" (KIND confirm_account or reset_password). */
    public static synchronized List<String> sentMails() {
        return new ArrayList<>(outbox);
    }

    // ---------------------------------------------------------------- Used by the stand-in's other packages

    /** The authorization of the last successful sign-in in this process, or null. */
    public static synchronized AylaAuthorization cachedAuthorization() {
        return cached;
    }

    /** Fails unless the session is open and its token is valid. */
    public static synchronized void checkSession(AylaSessionManager session) throws AylaError {
        user(session);
    }

    /**
     * The phone joins a device's access point: a free device whose AP SSID ends like ssid. If none is known but the
     * phone sees the access point (visible), the device is first known now, with a DSN derived from the SSID.
     */
    public static synchronized AylaSetupDevice setupConnect(String ssid, boolean visible) throws AylaError {
        String tail = ssid == null || ssid.length() < 6 ? "" : ssid.substring(ssid.length() - 6).toUpperCase(Locale.ROOT);
        if (!tail.matches("[0-9A-F]{6}")) throw new InvalidArgumentError("Not a device access point: " + ssid);
        DeviceRecord d = devices.values().stream().filter(r -> r.owner == null && apTail(r).equals(tail)).findFirst().orElse(null);
        if (d == null && visible && !devices.containsKey("AC000W000" + tail)) {
            d = new DeviceRecord("AC000W000" + tail, null);
            devices.put(d.dsn, d);
        }
        if (d == null) throw new AylaError("Could not connect to the device access point " + ssid);
        d.joined = false;
        d.online = false;
        d.setupToken = null;
        d.regToken = null;
        return new AylaSetupDevice(d.dsn, null, null);
    }

    /** The device (its AP joined by the phone) gets Wi-Fi credentials and a setup token, joins the cloud and gets a regtoken. */
    public static synchronized AylaSetupDevice setupJoin(String dsn, String wifiSsid, String setupToken) throws AylaError {
        DeviceRecord d = devices.get(dsn);
        if (d == null || d.owner != null) throw new PreconditionError("No device in setup mode: " + dsn);
        if (wifiSsid == null || wifiSsid.isEmpty()) throw new InvalidArgumentError("A Wi-Fi SSID is required");
        if (setupToken == null || setupToken.isEmpty()) throw new InvalidArgumentError("A setup token is required");
        join(d);
        d.setupToken = setupToken;
        d.regToken = ObjectUtils.generateRandomToken(8);
        return new AylaSetupDevice(d.dsn, d.lanIp, null);
    }

    /** Succeeds once the device has joined the cloud with this setup token. */
    public static synchronized AylaSetupDevice setupConfirm(AylaSessionManager session, String dsn, String setupToken)
            throws AylaError {
        user(session);
        DeviceRecord d = dsn == null ? null : devices.get(dsn);
        if (d == null || !d.joined || setupToken == null || !setupToken.equals(d.setupToken)) {
            throw new ServerError(404, "device " + dsn + " has not connected to the service with this setup token");
        }
        return new AylaSetupDevice(d.dsn, d.lanIp, d.regToken);
    }

    /**
     * The free, joined device with this DSN, or (dsn == null) with this MAC. A well-formed MAC the cloud does not
     * know yet (a fan provisioned over its own local API) becomes a joined device with a DSN derived from it.
     */
    public static synchronized AylaRegistrationCandidate candidate(AylaSessionManager session, String dsn, String mac,
                                                                   AylaDevice.RegistrationType type) throws AylaError {
        user(session);
        if (type == null) throw new InvalidArgumentError("A registration type is required");
        String m = normalizeMac(mac);
        DeviceRecord d = dsn != null ? devices.get(dsn) : byMac(m);
        if (d == null && dsn == null && m != null) {
            d = devices.computeIfAbsent("AC000W" + m.substring(3), k -> join(new DeviceRecord(k, m)));
        }
        if (d == null || !d.joined) throw new ServerError(404, "no registration candidate for dsn=" + dsn + ", mac=" + mac);
        if (d.mac == null) d.mac = m;
        if (d.owner != null) throw new ServerError(422, "device " + d.dsn + " is already registered");
        return new AylaRegistrationCandidate(d.dsn, d.mac, d.regToken, type);
    }

    /** Gives a candidate to the session's user; its registration token must match the device's, if it has one. */
    public static synchronized AylaDevice register(AylaSessionManager session, AylaRegistrationCandidate candidate)
            throws AylaError {
        Account a = user(session);
        if (candidate == null) throw new InvalidArgumentError("A registration candidate is required");
        String token = candidate.getRegistrationToken();
        if (token == null || token.isEmpty()) throw new InvalidArgumentError("A registration token is required");
        DeviceRecord d = devices.get(candidate.getDsn());
        if (d == null || !d.joined) throw new ServerError(404, "device " + candidate.getDsn() + " not found");
        if (d.owner != null) throw new ServerError(422, "device " + d.dsn + " is already registered");
        if (d.regToken != null && !d.regToken.equals(token)) throw new ServerError(422, "registration token is invalid");
        own(d, a);
        return session.getDeviceManager().device(d.dsn);
    }

    /** The device of an open session whose LAN address is ip, or null. */
    public static synchronized AylaDevice deviceAtLanIp(String ip) {
        for (AylaSessionManager s : sessions.values()) {
            for (DeviceRecord d : owned(s.account)) {
                if (d.lanIp != null && d.lanIp.equals(ip)) return s.getDeviceManager().device(d.dsn);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- package internals

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static Account account(String email) {
        return email == null ? null : accounts.get(key(email));
    }

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static void mail(String kind, String email, AylaEmailTemplate template) {
        String id = template == null || template.getEmailTemplateId() == null ? "default" : template.getEmailTemplateId();
        outbox.add(kind + " " + email + " " + id);
    }

    /** The session's account; fails with a 401 (AuthFailureError cause) when the session is closed or revoked. */
    static Account user(AylaSessionManager session) throws AylaError {
        if (session == null || session.closed || accessTokens.get(session.authorization.getAccessToken()) != session.account) {
            throw new ServerError(401, "the session is not signed in");
        }
        return session.account;
    }

    /** Opens (or replaces) the named session for an account and caches its authorization. */
    static AylaAuthorization openSession(String sessionName, Account a) {
        AylaSessionManager old = sessions.get(sessionName);
        if (old != null) closeSession(old);
        AylaAuthorization auth = new AylaAuthorization(ObjectUtils.generateRandomToken(32), ObjectUtils.generateRandomToken(32));
        accessTokens.put(auth.getAccessToken(), a);
        refreshTokens.put(auth.getRefreshToken(), a);
        AylaSessionManager session = new AylaSessionManager(sessionName, a, auth);
        sessions.put(sessionName, session);
        session.getDeviceManager().setState(AylaDeviceManager.DeviceManagerState.Ready);
        cached = auth;
        return auth;
    }

    static void closeSession(AylaSessionManager session) {
        session.closed = true;
        sessions.remove(session.sessionName, session);
        accessTokens.remove(session.authorization.getAccessToken());
        refreshTokens.remove(session.authorization.getRefreshToken());
        if (cached != null && !refreshTokens.containsKey(cached.getRefreshToken())) cached = null;
    }

    static List<AylaSessionManager> sessionsOf(Account a) {
        return sessions.values().stream().filter(s -> s.account == a && !s.closed).collect(Collectors.toList());
    }

    /** The account's devices in the order they were registered. */
    static List<DeviceRecord> owned(Account a) {
        return devices.values().stream().filter(d -> d.owner != null && d.owner == a)
                .sorted(Comparator.comparingLong(d -> d.registeredSeq)).collect(Collectors.toList());
    }

    static DeviceRecord byMac(String mac) {
        return mac == null ? null : devices.values().stream().filter(d -> mac.equals(d.mac)).findFirst().orElse(null);
    }

    static String normalizeMac(String mac) {
        String m = mac == null ? "" : mac.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        return m.matches("[0-9A-F]{12}") ? m : null;
    }

    static String apTail(DeviceRecord d) {
        String id = d.mac != null ? d.mac : d.dsn;
        return id.substring(Math.max(0, id.length() - 6)).toUpperCase(Locale.ROOT);
    }

    /** The device is on Wi-Fi and connected to the cloud. */
    static DeviceRecord join(DeviceRecord d) {
        int h = d.dsn.hashCode();
        d.joined = true;
        d.online = true;
        d.lanIp = "10.20." + ((h >>> 8) & 0xFF) + "." + (2 + (h & 0x7F));
        return d;
    }

    static void own(DeviceRecord d, Account a) {
        d.owner = a;
        d.registeredSeq = ++registrations;
        d.name = DEFAULT_NAME;
        d.regToken = null;
        d.setupToken = null;
        deviceListChanged(sessionsOf(a), new ListChange(Collections.singletonList(d.dsn), Collections.emptyList()));
    }

    static void free(DeviceRecord d) {
        d.owner = null;
        d.regToken = null;
        d.setupToken = null;
    }

    static Map<String, Object> defaultValues(String dsn) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String n : new String[] {"LIGHT0_ON_CTL", "FAN_ON_CTL", "FAN_SPEED_CTL", "FAN_DOWNDRAFT_CTL", "AUDIBLE_FB_CTL"}) {
            v.put("GET_" + n, 0);
            v.put("SET_" + n, 0);
        }
        v.put("GET_LIGHT_DIMMABLE_CTL", 1);
        v.put("SET_LIGHT_DIMMABLE_CTL", 1);
        v.put("GET_LIGHT0_ILLUMINATION_CTL", 100);
        v.put("SET_LIGHT0_ILLUMINATION_CTL", 100);
        v.put("GET_LIGHT_ILLUM_CHANGE_CTL", 0);
        v.put("GET_FAN_SPEED_CHANGE_CTL", 0);
        v.put("SET_LIGHT_INCREASE_CTL", 0);
        v.put("SET_FAN_INCREASE_CTL", 0);
        v.put("OPEN_COMMAND_STR2", "");
        v.put("FAN_SPEED_TYPE", 3);
        v.put("VERSION_HOMEKIT", "1.0.0");
        v.put("SERIAL_NUMBER", "SN" + dsn);
        return v;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts deviceChanged to the listeners of this device in every open session of its owner. */
    static void deviceChanged(DeviceRecord d, Change change) {
        if (d.owner == null) return;
        for (AylaSessionManager s : sessionsOf(d.owner)) {
            AylaDevice device = s.getDeviceManager().device(d.dsn);
            post(() -> device.fireChanged(change));
        }
    }

    static void deviceListChanged(List<AylaSessionManager> to, ListChange change) {
        for (AylaSessionManager s : to) post(() -> s.getDeviceManager().fireListChanged(change));
    }

    /** Posts deviceLanStateChanged to the listeners of every device of every open session. */
    static void lanStateChanged() {
        for (AylaSessionManager s : new ArrayList<>(sessions.values())) {
            for (DeviceRecord d : owned(s.account)) {
                AylaDevice device = s.getDeviceManager().device(d.dsn);
                boolean lan = device.getLanModule() != null;
                post(() -> device.fireLanStateChanged(lan));
            }
        }
    }
}
