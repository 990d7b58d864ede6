/*
 * Subclass of v0 that only passes its z0 parent and the fixed name "mlkitcommonpipeline" to v0.
 */
package f.d.e.b.d;

import f.d.a.c.c.a.a.v0;
import f.d.a.c.c.a.a.z0;

public final class o_2 extends v0 {

    public o_2(z0 parent) {
        super(parent, "mlkitcommonpipeline");
    }
}
