/*
 * Both directions derive the same 16-byte key in key() from the caller's agreement key, the fan's
 * hex public key and the PIN, then pass the bytes through aes. CTR encryption and decryption are
 * the same keystream XOR, which is why aes always initialises in ENCRYPT_MODE. The sender draws a
 * fresh random IV for each message and ships it in the payload.
 */
package com.gardevo.hunterWifiConnectAndroid.network.fan.encryption

import com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell.MarvellEncryptedPayload
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.math.ec.rfc7748.X25519
import org.json.JSONObject

/**
 * The fan's envelope, both ways: AES-128-CTR under K = (SHA-512(X25519(agreementKey, fan key)) xor
 * SHA-512(PIN))[0..15], as {"iv", "data", "checksum" = SHA-512 of the plaintext}, all in hex (the
 * fan's key too); decrypting throws on a checksum mismatch.
 */
object FanCommunicationUtils {

    fun getEncryptedJSON(json: JSONObject, pin: String, agreementKey: ByteArray, fanPubKey: String): MarvellEncryptedPayload {
        val plain = json.toString().toByteArray()
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val data = aes(key(agreementKey, fanPubKey, pin), iv, plain)
        return MarvellEncryptedPayload(iv.toHexString(), data.toHexString(), sha512(plain).toHexString())
    }

    fun decryptJSONData(payloadJson: JSONObject, agreementKey: ByteArray, fanPubKey: String, pin: String): String {
        // getString throws if iv, data or checksum is missing, and hexToByteArray throws on text
        // that is not even-length hex.
        val iv = payloadJson.getString("iv").hexToByteArray()
        val plain = aes(key(agreementKey, fanPubKey, pin), iv, payloadJson.getString("data").hexToByteArray())
        // toHexString yields lowercase, so the received checksum is lowercased first, and
        // uppercase hex from the fan still matches.
        check(sha512(plain).toHexString() == payloadJson.getString("checksum").lowercase()) { "checksum mismatch" }
        return String(plain)
    }

    private fun key(agreementKey: ByteArray, fanPubKey: String, pin: String): ByteArray {
        val shared = ByteArray(32).also { X25519.scalarMult(agreementKey, 0, fanPubKey.hexToByteArray(), 0, it, 0) }
        val pinHash = sha512(pin.toByteArray(Charsets.US_ASCII))
        // Only the first 16 digest bytes are kept, each XORed with the same byte of the PIN
        // digest, giving an AES-128 key.
        return sha512(shared).copyOf(16).also { k -> k.indices.forEach { k[it] = (k[it].toInt() xor pinHash[it].toInt()).toByte() } }
    }

    private fun aes(key: ByteArray, iv: ByteArray, input: ByteArray): ByteArray =
        Cipher.getInstance("AES/CTR/NoPadding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
            .doFinal(input)

    private fun sha512(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-512").digest(bytes)
}
