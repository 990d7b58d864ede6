package com.gardevo.hunterWifiConnectAndroid.network.fan.encryption

import org.bouncycastle.math.ec.rfc7748.X25519

/**
 * X25519 key generation (RFC 7748): clamps the 32 random bytes [privateKey] in place and writes
 * their public key to [publicKey]. [signingKey] is left as it is: nothing signs.
 */
object Curve25519 {
    @JvmStatic
    fun keygen(publicKey: ByteArray, signingKey: ByteArray?, privateKey: ByteArray) {
        // Clamps the caller's array in place, so the caller's random bytes become the clamped
        // private key.
        X25519.clampPrivateKey(privateKey)
        X25519.scalarMultBase(privateKey, 0, publicKey, 0)
    }
}
