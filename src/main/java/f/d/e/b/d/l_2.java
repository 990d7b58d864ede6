/*
 * Abstract type exposing a set of nested a entries, each with two int accessors, plus a nullable
 * MlKitException and a boolean. Static d passes true, null and tr.x to the d constructor.
 */
package f.d.e.b.d;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.mlkit.common.MlKitException;

import f.d.a.b.g.k.qr;
import f.d.a.b.g.k.tr;

import java.util.Set;

public abstract class l_2 {

    @RecentlyNonNull
    public static l_2 d() {
        int defaultValue = qr.d_4;
        tr defaults = tr.x;
        return new d(true, null, defaults);
    }

    public abstract static class a {
        public abstract int a();
        public abstract int b();
    }

    @RecentlyNonNull
    public abstract Set<a> a();

    @RecentlyNullable
    public abstract MlKitException b();

    public abstract boolean c();
}
