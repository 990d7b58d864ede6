/*
 * Reports the unwrapped body type so Retrofit converts responses to it, and wraps each call the
 * delegate adapts in an ApiCallWrapper that yields ApiResponse values.
 */
package app.network.api

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ApiCallAdapter<R>(
    private val bodyType: Type,
    private val delegate: CallAdapter<R, Call<R>>
) : CallAdapter<R, Any> {

    override fun responseType(): Type {
        return bodyType
    }

    override fun adapt(call: Call<R>): Any {
        return ApiCallWrapper(delegate.adapt(call))
    }

}
