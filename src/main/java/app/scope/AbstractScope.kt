/*
 * A memberless base for coroutine scopes; subclasses must still supply coroutineContext.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope

abstract class AbstractScope : CoroutineScope {

}
