/*
 * Holds a single nullable value m of any type.
 */
package G2

class a_2(@JvmField val m: Any?)
