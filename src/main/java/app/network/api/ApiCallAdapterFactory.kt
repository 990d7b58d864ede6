package app.network.api

import app.utils.ComponentUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiCallAdapterFactory: CallAdapter.Factory() {

    /**
     * Matches return types such as Call<ApiResponse<User>>. Here innerBodyType is User and the
     * delegate is asked for Call<User>.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Skip the type this factory builds itself, so the delegate lookup below is handled by another factory
        if (returnType is ParameterizedTypeImpl) {
            return null
        }
        if (returnType !is ParameterizedType) return null
        if (returnType.rawType != Call::class.java) return null

        // The type argument of Call must itself be parameterized
        val bodyType = ComponentUtils.firstTypeArgument(returnType.actualTypeArguments)
        if (bodyType !is ParameterizedType) return null

        // A parameterized type without a first argument is not handled.
        val innerBodyType = ComponentUtils.firstTypeArgument(bodyType.actualTypeArguments) ?: return null

        // Create an "unwrapped" return type of Call<T>
        val callType = ParameterizedTypeImpl(Call::class.java, arrayOf(innerBodyType))
        // Look for a suitable Retrofit CallAdapter using the modified return type
        val callAdapter = retrofit.callAdapter(callType, annotations) as CallAdapter<Any, Call<Any>>

        // The adapter reports User as the response type, so converters parse the raw body.
        return ApiCallAdapter(innerBodyType, callAdapter)
    }

}
