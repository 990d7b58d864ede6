/*
 * Abstract type with two list accessors, an l_2, a nullable Boolean and a boolean. Static f passes
 * the given l_2, sr.q twice, false and null to the c constructor.
 */
package f.d.e.b.d;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import f.d.a.b.g.k.lr;
import f.d.a.b.g.k.pr;
import f.d.a.b.g.k.sr;

import java.util.List;

public abstract class k_2 {

    @RecentlyNonNull
    public static k_2 f(@RecentlyNonNull l_2 defaultOptions) {
        lr<Object> defaultList = pr.d_4;
        pr first;
        pr second = first = sr.q;
        return new c(defaultOptions, first, second, false, null);
    }

    @RecentlyNonNull
    public abstract List<g_2> a();

    @RecentlyNonNull
    public abstract List<h_2> b();

    @RecentlyNonNull
    public abstract l_2 c();

    @RecentlyNullable
    public abstract Boolean d();

    public abstract boolean e();
}
