/*
 * Sealed result type that converts a Retrofit Response or a Throwable into a success, empty or
 * error variant.
 */
package app.network.api

import retrofit2.Response

sealed class ApiResponse<out T> {
    companion object {
        fun <T> Response<T>.toResponse(): ApiResponse<T> {
            return when {
                isSuccessful -> {
                    val body = body()
                    // A missing body or HTTP 204 (No Content) is reported as an empty response
                    if (body == null || code() == 204) {
                        EmptyApiResponse()
                    } else {
                        ApiSuccessResponse(body, headers()["link"])
                    }
                }
                // An unsuccessful reply with an error body becomes an error that carries the HTTP
                // status message, and errorBody is taken from body().
                errorBody() != null -> {
                    ApiErrorResponse<T>(message()).also {
                        it.errorBody = body()
                    }
                }
                else -> ApiErrorResponse("Unknown error $this")
            }
        }

        /**
         * Network and conversion failures keep the exception's message, and fall back to a generic
         * text when that message is null.
         */
        fun <T> Throwable.toResponse(): ApiResponse<T> {
            return ApiErrorResponse(message ?: "Unknown error")
        }
    }
}
