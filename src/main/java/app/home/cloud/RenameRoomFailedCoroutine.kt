/*
 * Marks the view model's room rename state as failed.
 */
package app.home.cloud

import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel

suspend fun renameRoomFailedCoroutine(viewModel: HomeViewModel) {
    viewModel.roomRenameState.value = HomeViewModel.RoomRenameState.ROOM_RENAME_FAILED
}
