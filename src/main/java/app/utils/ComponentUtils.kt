package app.utils

import java.lang.reflect.Type

/**
 * Holds no state; the single instance only groups the helper.
 */
object ComponentUtils {

    /** The first of a parameterized type's arguments, or null when it has none. */
    fun firstTypeArgument(typeArguments: Array<Type>): Type? = typeArguments.firstOrNull()
}
