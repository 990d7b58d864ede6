// Stand-in of the fan's local HTTP API (a device), not real firmware.
package standin.fan;

import com.mitenia.aylasdk.AylaCloud;

import fi.iki.elonen.NanoHTTPD;

import org.bouncycastle.math.ec.rfc7748.X25519;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A fan in provisioning mode on 127.0.0.1, a free port (start(), then baseUrl()): the secure session (X25519, with
 * the PIN the app derives from the MAC), the encrypted Wi-Fi credentials, the status and the registration token.
 * It joins the Wi-Fi joinDelayMillis after getting credentials, unless they differ from those set by expectWifi,
 * and then shows up in the cloud stand-in as a free device with its DSN and MAC, registered only with its regtoken.
 */
public final class FanStandIn extends NanoHTTPD {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final HexFormat HEX = HexFormat.of();

    private final String mac;
    private final String dsn;
    private final String pin;
    private final long joinDelayMillis;
    private String expectedSsid;
    private String expectedKey;
    private boolean registered;

    private long sessionId = -1;
    private byte[] sessionKey;
    private int status;
    private boolean configured;
    private String ssid;
    private String key;
    private long joinAt;
    private String failure;
    private int failureCount;
    private String regtoken = "";

    public FanStandIn(String mac, String dsn, long joinDelayMillis) {
        super("127.0.0.1", 0);
        this.mac = mac;
        this.dsn = dsn;
        this.pin = pin(mac);
        this.joinDelayMillis = joinDelayMillis;
    }

    /** "http://127.0.0.1:PORT/", once started. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** The only Wi-Fi the fan can join (by default it joins whatever it is given). */
    public synchronized void expectWifi(String ssid, String key) {
        expectedSsid = ssid;
        expectedKey = key;
    }

    public synchronized void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public synchronized Response serve(IHTTPSession s) {
        String uri = s.getUri();
        String id = s.getParms().get("session_id");
        try {
            if (s.getMethod() == Method.POST && uri.equals("/prov/secure-session")) return session(new JSONObject(body(s)));
            if (s.getMethod() == Method.POST && uri.equals("/prov/network")) return network(id, new JSONObject(body(s)));
            if (s.getMethod() == Method.GET && uri.equals("/prov/net-info")) return netInfo(id);
            if (s.getMethod() == Method.GET && uri.endsWith("/regtoken.json")) return regtoken();
            return json(Response.Status.NOT_FOUND, "{\"error-code\":-2}");
        } catch (Exception e) {
            return json(Response.Status.INTERNAL_ERROR, "{\"error-code\":-4}");
        }
    }

    private Response session(JSONObject request) throws Exception {
        byte[] clientKey = decode(request.optString("client_pub_key"), 32);
        byte[] randomSig = decode(request.optString("random_sig"), 64);
        if (clientKey == null || randomSig == null) return json(Response.Status.BAD_REQUEST, "{\"error-code\":-3}");
        byte[] privateKey = new byte[32];
        byte[] publicKey = new byte[32];
        byte[] shared = new byte[32];
        X25519.generatePrivateKey(RANDOM, privateKey);
        X25519.generatePublicKey(privateKey, 0, publicKey, 0);
        X25519.scalarMult(privateKey, 0, clientKey, 0, shared, 0);
        byte[] sharedHash = sha512(shared);
        byte[] pinHash = sha512(pin.getBytes(StandardCharsets.US_ASCII));
        sessionKey = new byte[16];
        for (int i = 0; i < 16; i++) sessionKey[i] = (byte) (sharedHash[i] ^ pinHash[i]);
        sessionId = RANDOM.nextInt() & 0xFFFFFFFFL;
        return json(Response.Status.OK, seal(randomSig).put("session_id", sessionId).put("device_pub_key", HEX.formatHex(publicKey)));
    }

    private Response network(String id, JSONObject payload) throws Exception {
        if (sessionKey == null || !String.valueOf(sessionId).equals(id)) return json(Response.Status.BAD_REQUEST, "{\"error-code\":-1}");
        JSONObject wifi = new JSONObject(new String(open(payload), StandardCharsets.UTF_8));
        if (!Set.of(0, 1, 3, 4, 5).contains(wifi.getInt("security"))) throw new IllegalArgumentException("security");
        ssid = wifi.getString("ssid");
        key = wifi.getString("key");
        configured = true;
        status = 1;
        joinAt = System.currentTimeMillis() + joinDelayMillis;
        failure = null;
        failureCount = 0;
        regtoken = "";
        return json(Response.Status.OK, seal("{\"success\":0}".getBytes(StandardCharsets.UTF_8)));
    }

    private Response netInfo(String id) throws Exception {
        if (sessionKey == null || !String.valueOf(sessionId).equals(id)) return json(Response.Status.BAD_REQUEST, "{\"error-code\":-1}");
        join();
        JSONObject info = new JSONObject().put("status", status).put("configured", configured ? 1 : 0);
        if (failure != null) info.put("failure", failure).put("failure_cnt", failureCount);
        return json(Response.Status.OK, seal(info.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private Response regtoken() throws Exception {
        join();
        return json(Response.Status.OK, new JSONObject().put("regtoken", regtoken).put("registered", registered ? 1 : 0)
                .put("registration_type", "Same-LAN").put("host_symname", status == 2 ? ssid : ""));
    }

    /** Connecting: once the delay is over, the fan is on the Wi-Fi (and known to the cloud) or fails again. */
    private void join() {
        if (status != 1 || System.currentTimeMillis() < joinAt) return;
        if (expectedSsid != null && !expectedSsid.equals(ssid)) {
            failure = "network_not_found";
        } else if (expectedKey != null && !expectedKey.equals(key)) {
            failure = "auth_failed";
        } else {
            status = 2;
            regtoken = HEX.formatHex(random(4));
            try {
                AylaCloud.addDevice(null, dsn, mac);
            } catch (IllegalArgumentException alreadyKnown) {
                // provisioned again: the cloud knows the device from before
            }
            AylaCloud.setDeviceRegToken(dsn, regtoken);
            return;
        }
        failureCount++;
    }

    private JSONObject seal(byte[] plain) throws Exception {
        byte[] iv = random(16);
        return new JSONObject().put("iv", HEX.formatHex(iv)).put("data", HEX.formatHex(ctr(iv, plain)))
                .put("checksum", HEX.formatHex(sha512(plain)));
    }

    private byte[] open(JSONObject payload) throws Exception {
        byte[] plain = ctr(HEX.parseHex(payload.getString("iv")), HEX.parseHex(payload.getString("data")));
        if (!MessageDigest.isEqual(sha512(plain), HEX.parseHex(payload.getString("checksum")))) {
            throw new IllegalArgumentException("checksum");
        }
        return plain;
    }

    private byte[] ctr(byte[] iv, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    /** n bytes sent as 2n hex digits or as padded Base64; null otherwise. */
    private static byte[] decode(String text, int n) {
        if (text.length() == 2 * n && text.matches("[0-9a-fA-F]+")) return HEX.parseHex(text);
        try {
            byte[] bytes = Base64.getDecoder().decode(text);
            return bytes.length == n ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String body(IHTTPSession s) throws Exception {
        byte[] bytes = new byte[Integer.parseInt(s.getHeaders().get("content-length"))];
        new DataInputStream(s.getInputStream()).readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * NanoHTTPD 2.3.1 ends the status line with a space ("HTTP/1.1 200 OK \r\n"), while the app wants the reason
     * phrase to be exactly "OK": the space goes to a header line of its own.
     */
    private static Response json(Response.Status status, Object body) {
        Response.IStatus exact = new Response.IStatus() {
            @Override
            public String getDescription() {
                return status.getDescription() + "\r\nX-Stand-In: fan";
            }

            @Override
            public int getRequestStatus() {
                return status.getRequestStatus();
            }
        };
        return newFixedLengthResponse(exact, "application/json", body.toString());
    }

    private static byte[] random(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static byte[] sha512(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-512").digest(bytes);
    }

    /** The fan's 8-digit PIN from its hex MAC (colons optional): the app's hashMacAddress (app/wifi/setup/WifiSecurity.kt). */
    static String pin(String mac) {
        long m = new BigInteger(mac.replace(":", ""), 16).longValue();
        long sum = ((m >> 48) & 0xFFFF) + ((m >> 32) & 0xFFFF) + ((m >> 16) & 0xFFFF) + (m & 0xFFFF);
        for (int shift = 56; shift >= 0; shift -= 8) sum += (m >> shift) & 0xFF;
        long n1 = (sum << 7) | 0x84635267L;
        n1 ^= n1 << 23;
        long n2 = n1 ^ (n1 >> 7);
        long n3 = n2 ^ (n2 << 12);
        long n4 = (((sum << 10) | 0x22333215L) + (sum & 0x12435676L) + sum) & ~0x6cb9cb8aL;
        long scrambled = ((sum << 3) | 0x73681981L) + 897147957L + n3 + n4;
        String hex = Integer.toHexString((int) scrambled).toUpperCase(Locale.ROOT).replace('A', '0').replace('B', '9')
                .replace('C', '3').replace('D', '2').replace('E', '1').replace('F', '7');
        return "0".repeat(8 - hex.length()) + hex;
    }
}
