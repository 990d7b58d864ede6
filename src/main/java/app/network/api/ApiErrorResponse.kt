/*
 * Failure result that holds a message and an optional typed errorBody.
 */
package app.network.api

data class ApiErrorResponse<T>(val errors: String) : ApiResponse<T>() {
    var errorBody: T? = null
}
