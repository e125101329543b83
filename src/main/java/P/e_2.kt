/*
 * A checked exception with no message or cause.
 */
package P

class e_2 : Exception()
