package app.network.api

/**
 * A successful call with its body and the response's link header, if any.
 */
data class ApiSuccessResponse<T>(val body: T, val link: String?) : ApiResponse<T>()
