package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;

import app.strings.StringHelper;

import p.a.a.d;

/**
 * Shared, stateless success callback for saving home data; it only logs the save.
 */
public final class SaveHomeDataSuccessListener implements f.a.b.l_2.b_2 {
    public static final SaveHomeDataSuccessListener INSTANCE = new SaveHomeDataSuccessListener();

    @Override // f.a.b.l_2.b_2
    public final void onResponse(Object obj) {
        AylaDatum aylaDatum = (AylaDatum) obj;
        d.a(StringHelper.concatFive(StringHelper.checkAndJoinThreadName("saved", "<this>", "saveHomeData", "function", "thread "), " | ", "saveHomeData", " : ", "saved"), new Object[0]);
    }
}
