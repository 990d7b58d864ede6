/*
 * Backs the generator with ThreadLocalRandom, looked up for the calling thread on each getRandom
 * call.
 */
package app.random.concurrent

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ConcurrentPlatformRandom : PlatformRandom() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
