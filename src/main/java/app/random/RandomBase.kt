package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class RandomBase {

    /**
     * Returns an [Int] number from this random number generator.
     */
    public abstract fun nextInt2(): Int

    /**
     * Fills bytes of the specified [array] and returns it.
     */
    public abstract fun fill(array: ByteArray): ByteArray

    /**
     * Returns an array of bytes of specified [size].
     */
    public open fun nextBytes2(size: Int): ByteArray {
        // A size of zero yields an empty array; a negative size throws from the ByteArray
        // constructor.
        return fill(ByteArray(size))
    }

    /**
     * The default random number generator.
     */
    companion object Default : RandomBase(), Serializable {

        /**
         * Chosen once when the companion is initialized; every call after that reuses the same
         * platform generator.
         */
        private val platform: RandomBase = PlatformSupport.current.defaultRandom()

        override fun nextInt2(): Int {
            return platform.nextInt2()
        }

        override fun fill(array: ByteArray): ByteArray {
            return platform.fill(array)
        }

        /**
         * Delegated as well so a platform override of nextBytes2 is honoured rather than the base
         * fill path.
         */
        override fun nextBytes2(size: Int): ByteArray {
            return platform.nextBytes2(size)
        }
    }
}
