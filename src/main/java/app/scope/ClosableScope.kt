/*
 * A scope closable through Closeable; close cancels the context's Job, if it holds one.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class ClosableScope(private val context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context
    override fun close() = context.cancel()
}
