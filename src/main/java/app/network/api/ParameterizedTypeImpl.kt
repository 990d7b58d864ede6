/*
 * Minimal ParameterizedType for building types such as Call<User> at runtime. It has no owner
 * type.
 */
package app.network.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ParameterizedTypeImpl(
    private val rawType: Type,
    private val typeArguments: Array<Type>
) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = typeArguments

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = null

}
