/*
 * Result for a successful call that has no body or returns status 204.
 */
package app.network.api

class EmptyApiResponse<T> : ApiResponse<T>()
