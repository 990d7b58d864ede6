/*
 * Handles a successful rename-room response. The callback casts the result to AylaDatum and hands
 * its string value, with viewModel, to HomeRepository.formatHomeData. It then sets
 * renameViewModel's room rename state to ROOM_RENAME_SUCCEEDED. The formatting call comes before
 * the state change in the same call.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.android.volley.Response;


public final class RenameRoomSuccessListener implements Response.Listener {
    public final HomeRepository owner;
    /**
     * Receives only the room rename state, while the home data goes to viewModel; the constructor
     * accepts two separate references, which may be different instances.
     */
    public final HomeViewModel renameViewModel;
    public final HomeViewModel viewModel;

    public RenameRoomSuccessListener(HomeRepository homeRepository, HomeViewModel homeViewModel, HomeViewModel renameViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
        this.renameViewModel = renameViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        HomeViewModel renameViewModel = this.renameViewModel;
        // A response that is not an AylaDatum fails here with ClassCastException.
        AylaDatum aylaDatum = (AylaDatum) obj;
        Timber.d(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("success", "<this>", "renameRoom", "function", "thread "), " | ", "renameRoom", " : ", "success"), new Object[0]);
        String value = aylaDatum.getValue();
        // A null value throws here, so neither formatHomeData nor the success state is reached.
        Intrinsics.checkNotNullExpressionValue(value, "cloudHomeData.value");
        homeRepository.formatHomeData(value, homeViewModel);
        renameViewModel.getRoomRenameState().setValue(HomeViewModel.RoomRenameState.ROOM_RENAME_SUCCEEDED);
    }
}
