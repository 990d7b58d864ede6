/*
 * Abstract implementation of the empty n_2 interface that declares abstract float, int and void
 * methods.
 */
package f.d.e.b.d;

public abstract class i_2 implements n_2 {
    public abstract float a();

    public abstract int b();


    public abstract void c();


}
