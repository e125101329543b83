/*
 * Declares b, taking a j5.p_2 and a c5.j_2, and getData returning a u5.d_2.
 */
package F0;

public interface h_2 {
    Object b(j5.p_2 transform, c5.j_2 frame);

    u5.d_2 getData();
}
