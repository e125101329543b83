/*
 * Pairs a U.b_2 with an int; the test passes 90 with an image packet.
 */
package J

class b_2(@JvmField val a: U.b_2, @JvmField val b: Int)
