/*
 * Wraps a Retrofit Call<T> so that asynchronous results arrive as ApiResponse<T>. enqueue routes
 * the delegate's callbacks through ApiCallbackAdapter, which turns both HTTP responses and
 * failures into ApiResponse bodies. The request, timeout, cancellation and execution state all
 * come straight from the delegate, and only asynchronous use is supported.
 */
package app.network.api

import app.network.api.ApiResponse.Companion.toResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallWrapper<T>(
    private val delegate: Call<T>
) : Call<ApiResponse<T>> {

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun enqueue(callback: retrofit2.Callback<ApiResponse<T>>) {
        delegate.enqueue(
            ApiCallbackAdapter(callback, this)
        )
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    /**
     * Clones the delegate and wraps the copy, so the new call has not been executed yet and still
     * converts its results.
     */
    override fun clone(): Call<ApiResponse<T>> {
        return ApiCallWrapper(delegate.clone())
    }

    /**
     * Callers must use enqueue, because synchronous execution throws here.
     */
    override fun execute(): Response<ApiResponse<T>> {
        throw UnsupportedOperationException("Not supported")
    }

    // Always delivers a successful Response whose body carries the success or error state
    class ApiCallbackAdapter<T>(
        private val callback: Callback<ApiResponse<T>>,
        private val wrapper: ApiCallWrapper<T>
    ) : retrofit2.Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            callback.onResponse(wrapper, Response.success(response.toResponse()))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onResponse(wrapper, Response.success(t.toResponse()))
        }
    }

}
