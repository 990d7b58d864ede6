/*
 * Process-wide holder for one optional AlertDialog; @JvmField exposes it as a plain static field
 * to Java.
 */
package app.core

object AppGlobals {
    @JvmField
    var instance: androidx.appcompat.app.AlertDialog? = null
}
