package app.platform

import app.random.RandomBase
import app.random.ThreadLocalPlatformRandom

/**
 * What the running platform provides: here the default random number generator.
 */
class PlatformSupport {
    /**
     * Returns a new generator on each call; nothing is cached here.
     */
    fun defaultRandom(): RandomBase = ThreadLocalPlatformRandom()

    companion object {
        val current = PlatformSupport()
    }
}
