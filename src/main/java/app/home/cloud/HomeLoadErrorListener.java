/*
 * Handles a failed load of the user's homes by launching HandleUserHomesErrorCoroutine on the main
 * dispatcher, passing it the repository, the error and the view model. Nothing is logged here, so
 * all handling of the error takes place inside that coroutine.
 */
package app.home.cloud;

import com.mitenia.aylasdk.error.AylaError;
import com.mitenia.aylasdk.error.ErrorListener;
import com.gardevo.hunterWifiConnectAndroid.fragments.homedevice.HomeViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HomeLoadErrorListener implements ErrorListener {
    public final HomeRepository owner;
    public final HomeViewModel viewModel;

    public HomeLoadErrorListener(HomeRepository homeRepository, HomeViewModel homeViewModel) {
        this.owner = homeRepository;
        this.viewModel = homeViewModel;
    }

    @Override // com.mitenia.aylasdk.error.ErrorListener
    public final void onErrorResponse(AylaError aylaError) {
        HomeRepository homeRepository = this.owner;
        HomeViewModel homeViewModel = this.viewModel;
        // A new CoroutineScope is built on each call and not kept, so the job is tied to no
        // lifecycle and is not cancelled when the view model goes away. DEFAULT start schedules it
        // at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new HandleUserHomesErrorCoroutine(homeRepository, aylaError, homeViewModel).run(continuation));
    }
}
