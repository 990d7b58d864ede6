package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import app.strings.StringHelper;

import b.x.c.l_2;

import p.a.a.d;

/**
 * Success callback for adding a home; it refreshes the home data, then marks creation as
 * succeeded.
 */
public final class AddHomeSuccessListener implements f.a.b.l_2.b_2 {
    public final HomeRepository owner;
    public final HomeViewModel resultViewModel;
    public final HomeViewModel viewModel;

    public AddHomeSuccessListener(HomeRepository homeRepository, HomeViewModel homeViewModel, HomeViewModel homeViewModel2) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
        this.resultViewModel = homeViewModel2;
    }

    @Override // f.a.b.l_2.b_2
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        HomeViewModel homeViewModel2 = this.resultViewModel;
        AylaDatum aylaDatum = (AylaDatum) obj;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("success", "<this>", "addNewHome", "function", "thread "), " | ", "addNewHome", " : ", "success"), new Object[0]);
        // The datum value must not be null; the check below throws before any home data is parsed.
        String value = aylaDatum.getValue();
        l_2.d(value, "cloudHomeData.value");
        homeRepository.formatHomeData(value, homeViewModel);
        // The success state is set only after formatHomeData returns, so observers see the
        // refreshed data first.
        homeViewModel2.homeCreationState.j(HomeViewModel.HomeCreationState.NEW_HOME_CREATION_SUCCEEDED);
    }
}
