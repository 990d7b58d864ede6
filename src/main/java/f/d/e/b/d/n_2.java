/*
 * Empty interface with no members, implemented by i_2.
 */
package f.d.e.b.d;

public interface n_2 {

}
