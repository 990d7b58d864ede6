/*
 * Sends already encoded home data through the repository manager's create call with the shared
 * create listener instances.
 */
package app.home.cloud

suspend fun saveHomeDataRetryCoroutine(repository: HomeRepository, homeDataString: String) {
    val createSuccessListener = CreateHomeDataSuccessListener.INSTANCE
    val createErrorListener = CreateHomeDataErrorListener.INSTANCE
    repository.homeAndRoomManager.createHomeData(homeDataString, createSuccessListener, createErrorListener)
}
