/*
 * Handles a successful load of the user's homes. The response is cast to AylaDatum and passed,
 * with the repository and view model, to HandleUserHomeDatumCoroutine launched on the main
 * dispatcher. Unlike the add, remove and rename listeners, this one reads and checks no value; the
 * coroutine receives the whole datum.
 */
package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import com.android.volley.Response;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HomeLoadResponseListener implements Response.Listener {
    public final HomeRepository owner;
    public final HomeViewModel viewModel;

    public HomeLoadResponseListener(HomeRepository homeRepository, HomeViewModel homeViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        // The cast runs on the callback thread before the launch, so a response that is not an
        // AylaDatum throws ClassCastException here rather than inside the coroutine.
        AylaDatum aylaDatum = (AylaDatum) obj;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new HandleUserHomeDatumCoroutine(homeRepository, aylaDatum, homeViewModel).run(continuation));
    }
}
