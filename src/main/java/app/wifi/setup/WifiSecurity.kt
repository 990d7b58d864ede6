/*
 * Provides the text conversions the Wi-Fi setup screens use, such as joining input boxes, cleaning
 * strings and encoding bytes. The main path turns a MAC address into an eight-digit device code by
 * summing slices of the address, mixing them with shifts, XORs and fixed constants, then writing
 * the low 32 bits as hex with every letter swapped for a digit.
 */
package app.wifi.setup

import com.google.android.material.textfield.TextInputEditText
import java.math.BigInteger
import java.util.Locale

val ByteArray?.upperHexString: String?
    get() = this?.let {
        val sb = StringBuilder()
        for (b in this) {
            // %02X prints a signed byte in its two-digit unsigned form, so -1 becomes FF.
            sb.append(String.format("%02X", b))
        }
        sb.toString()
    }

fun List<TextInputEditText>?.concatText(): String {
    val sb = StringBuilder()
    // A null list yields an empty string, and each box adds its text in list order.
    this?.forEach { editText ->
        sb.append(editText.text)
    }
    return sb.toString()
}

/**
 * Every double quote is removed, not only those at the ends.
 */
val String.stripQuotes: String
    get() = if (this.contains("\"")) this.replace("\"", "") else this

/** The PIN as the fan's key derivation takes it: the eight digits as typed; null gives "". */
fun String?.formatPin(): String = this ?: ""

// Replaces every digit of the serial with a fixed letter after dropping dashes
fun normalizeSerial(serial: String?): String {
    // Dashes go first, and since each swap turns a digit into a letter, no later swap can touch an
    // earlier result; a null serial gives an empty string.
    return serial?.replace("-", "")?.replace('0', 'h')?.replace('1', 'Y')?.replace('2', 'Z')
        ?.replace('3', 'Q')?.replace('4', 'l')?.replace('5', 'k')?.replace('6', 'A')?.replace('7', 'I')
        ?.replace('8', 'U')?.replace('9', 'm') ?: ""
}

enum class SecurityType(val code: Int) {
    NONE(0),
    WEP(1),
    WPA(4),
    WPA_MIXED(5)
}

// Derives an eight digit code from the given hex MAC address
fun String?.hashMacAddress(): String? {
    if (this.isNullOrEmpty()) return null

    // Only colons are removed, so any other separator makes BigInteger throw
    // NumberFormatException.
    val macAddressFormatted = if (this.contains(':')) this.replace(":", "") else this
    // toLong keeps the low 64 bits, which holds a six-byte MAC whole.
    val macAddressLong = BigInteger(macAddressFormatted, 16).toLong()
    // For a 48-bit MAC the top 16-bit slice and the two top byte slices are zero, so only the
    // lower slices add to the sum.
    val newMac = ((macAddressLong shr 48) and 0xFFFF) +
            ((macAddressLong shr 32) and 0xFFFF) +
            ((macAddressLong shr 16) and 0xFFFF) +
            (macAddressLong and 0xFFFF) +
            ((macAddressLong shr 56) and 0xFF) +
            ((macAddressLong shr 48) and 0xFF) +
            ((macAddressLong shr 40) and 0xFF) +
            ((macAddressLong shr 32) and 0xFF) +
            ((macAddressLong shr 24) and 0xFF) +
            ((macAddressLong shr 16) and 0xFF) +
            ((macAddressLong shr 8) and 0xFF) +
            (macAddressLong and 0xFF)

    val n1 = ((newMac shl 7) or 0x84635267).let { it xor (it shl 23) }
    val n2 = n1 xor (n1 shr 7)
    val n3 = n2 xor (n2 shl 12)
    val n4 = (((newMac shl 10) or 0x22333215) + (newMac and 0x12435676) + newMac) and 0x6cb9cb8aL.inv()
    val scrambled = ((newMac shl 3) or 0x73681981) + 897147957 + n3 + n4

    // Only the low 32 bits are kept, and each hex letter is replaced by a digit, so the result is
    // all digits.
    val hex = Integer.toHexString((scrambled and 0xFFFFFFFF).toInt())
        .uppercase(Locale.ROOT)
        .replace("A", "0")
        .replace("B", "9")
        .replace("C", "3")
        .replace("D", "2")
        .replace("E", "1")
        .replace("F", "7")

    // toHexString drops leading zeros, so shorter results are left-padded to eight characters; for
    // example, 123 becomes 00000123.
    return when (hex.length) {
        1 -> "0000000$hex"
        2 -> "000000$hex"
        3 -> "00000$hex"
        4 -> "0000$hex"
        5 -> "000$hex"
        6 -> "00$hex"
        7 -> "0$hex"
        else -> hex
    }
}

/** concatText and hashMacAddress for the callers that pass the boxes or the MAC as an argument. */
fun readPinEntry(boxes: List<TextInputEditText>?) = boxes.concatText()
fun generateDevicePin(mac: String?) = mac.hashMacAddress()
