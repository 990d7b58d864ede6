package app.random

import java.util.Random

/**
 * Subclasses supply only the backing Random; both operations delegate to it, so its thread rules
 * apply here.
 */
internal abstract class PlatformRandom : RandomBase() {

    /** Returns the [Random] implementation that backs this generator.
     */
    abstract fun getRandom(): Random

    override fun nextInt2(): Int {
        return getRandom().nextInt()
    }

    override fun fill(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }
}
