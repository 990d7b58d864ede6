/*
 * Pairs an agreement key's bytes with the fan's public key string.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

data class MarvellPayloadHolder(
    val agreementKey: ByteArray?,
    val fanPublicKey: String?
) {

    /**
     * Overridden because a data class compares arrays by reference; here two holders with separate
     * arrays holding [1, 2] and equal fanPublicKey are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MarvellPayloadHolder

        // Both keys null counts as a match; only one side null does not.
        if (agreementKey != null) {
            if (other.agreementKey == null) return false
            if (!agreementKey.contentEquals(other.agreementKey)) return false
        } else if (other.agreementKey != null) return false
        if (fanPublicKey != other.fanPublicKey) return false

        return true
    }

    /**
     * Hashes the array by content so that equal holders always produce equal hashes; a null field
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = agreementKey?.contentHashCode() ?: 0
        result = 31 * result + (fanPublicKey?.hashCode() ?: 0)
        return result
    }
}
