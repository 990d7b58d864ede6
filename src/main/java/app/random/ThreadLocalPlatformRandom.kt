/*
 * Backs the generator with a per-thread java.util.Random, created on each thread's first getRandom
 * call and never shared.
 */
package app.random

import java.util.Random

internal class ThreadLocalPlatformRandom : PlatformRandom() {

    class RandomStorage: ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    private val implStorage = RandomStorage()

    override fun getRandom(): Random {
        return implStorage.get()
    }
}
