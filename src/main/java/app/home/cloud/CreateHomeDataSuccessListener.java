package app.home.cloud;

import com.mitenia.aylasdk.AylaDatum;

import app.strings.StringHelper;

import p.a.a.d;

/**
 * Shared, stateless success callback for creating home data; it only logs and ignores the datum.
 */
public final class CreateHomeDataSuccessListener implements f.a.b.l_2.b_2 {
    public static final CreateHomeDataSuccessListener INSTANCE = new CreateHomeDataSuccessListener();

    @Override // f.a.b.l_2.b_2
    public final void onResponse(Object obj) {
        AylaDatum aylaDatum = (AylaDatum) obj;
        String threadName = StringHelper.checkAndJoinThreadName("created and saved", "<this>", "saveHomeData | createHomeData", "function", "thread ");
        d.a(StringHelper.concatFive(threadName, " | ", "saveHomeData | createHomeData", " : ", "created and saved"), new Object[0]);
    }
}
