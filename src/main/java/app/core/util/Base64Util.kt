package app.core.util

import java.util.Base64

/**
 * Standard Base64 with padding and no line breaks (32 bytes give 44 characters, 64 give 88), the
 * form the fan's secure-session request takes the app's key and nonce in.
 */
object Base64Util {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
